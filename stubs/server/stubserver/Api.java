/*
 * Every endpoint reads and changes the shared State object in memory: accounts, verification
 * codes, orders, uploads, comments and danmaku. Verification codes are only stored, never sent as
 * messages. Orders are never paid, and cash requests are only recorded.
 */
package stubserver;

import stubserver.State.*;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The api.php endpoints and the parse service of StubServer, written from the app's calls and parsers. */
final class Api {
    private static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList("provide/my_info", "provide/upload",
            "provide/portrait", "provide/save_comment", "provide/screen_comment_save", "provide/user_share", "provide/buy",
            "provide/collect_add", "provide/collect_delete", "provide/collects", "provide/task_do", "provide/tasks",
            "provide/editnick", "provide/message_read", "provide/message_list", "provide/save_book", "provide/vip_upgrade",
            "provide/charge_card", "provide/charge_buy", "provide/gopay", "provide/cash", "provide/signin_info",
            "provide/signin", "provide/user_point_log", "user/provier_upgrade", "user/poster", "user/grade_log",
            "user/grade_users", "card/card_type", "card/create", "card/lists"));
    private static final long DAY = 86400;
    private final StubServer srv;
    private final State s;
    private Map<String, String> params;

    Api(StubServer srv, State s) {
        this.srv = srv;
        this.s = s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> r = m("code", 1, "msg", msg);
        r.putAll(m(kv));
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) { return m("code", code, "msg", msg); }

    private String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    private int num(String k, int def) {
        try {
            return Integer.parseInt(str(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String abs(String x) { return srv.abs(x); }

    private List<String> abs(List<String> l) { return l.stream().map(this::abs).collect(Collectors.toList()); }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int total, int size) { return Math.max(1, (total + size - 1) / size); }

    private static <T> List<Object> map(Collection<T> l, Function<T, Object> f) { return l.stream().map(f).collect(Collectors.toList()); }

    private String fmt(long ms) { return State.fmt(ms, "yyyy-MM-dd HH:mm"); }

    Object call(String path, Map<String, String> params) {
        this.params = params;
        Config c = s.config;
        User u = s.userByToken(str("token"));
        // A user counts as logged in only when State can find the token. Any NEED_LOGIN path
        // without a known token returns code 2002 and an empty list before the switch runs.
        if (u == null && NEED_LOGIN.contains(path)) return m("code", 2002, "msg", "请先登录", "list", new ArrayList<>());
        switch (path) {
            // ---- bootstrap
            case "provide/baseinfo":
                return ok("ok", "data", m("app_parse", srv.parseUrl(), "app_share_url", abs(c.app_share_url), "logo", abs(c.logo),
                        "provider_bgimg", abs(c.provider_bgimg), "provider_point", c.provider_point, "qq_login", c.qq_login,
                        "weixin_login", c.weixin_login, "reg_type", c.reg_type, "short_url_key", c.short_url_key));
            case "provide/config":
                return ok("ok", "data", m("logo", abs(c.logo), "app_share_url", abs(c.app_share_url), "app_parse", srv.parseUrl()));
            case "provide/upgrade":
                return ok("ok", "data", m("version", c.version, "down_url", abs(c.down_url), "content", c.upgrade_content));
            case "provide/message_pop":
                for (Message msg : messages())
                    if (u == null || !u.read.contains(msg.id)) return ok("ok", "data", m("id", msg.id, "title", msg.title, "content", msg.content));
                return fail(0, "暂无新消息");
            case "provide/message_read": {
                int id = num("id", 0);
                if (s.messages.stream().noneMatch(x -> x.id == id)) return fail(0, "消息不存在");
                u.read.add(id);
                return ok("消息设置已读成功");
            }
            case "provide/message_list": {
                int size = num("limit", 20);
                List<Message> all = messages();
                return ok("ok", "page", num("page", 1), "pagecount", pages(all.size(), size), "list", map(page(all, num("page", 1), size),
                        x -> m("id", x.id, "title", x.title, "content", x.content, "addTime", x.addTime, "is_read", u.read.contains(x.id) ? 1 : 0)));
            }
            case "provide/my_info": {
                boolean vip = s.isVip(u);
                long unread = s.messages.stream().filter(x -> !u.read.contains(x.id)).count();
                return ok("ok", "result", m("uid", u.uid, "user_name", u.user_name, "avater", abs(u.avater), "isVIP", vip, "VIP", vip,
                        "is_vip", vip, "vip", vip, "is_provider", u.is_provider, "collect", u.collects.size(), "score", u.score,
                        "message", unread, "today_update", c.today_update, "limit_time", u.limit_time, "invite_code", u.invite_code,
                        "phone", u.phone));
            }
            case "provide/vip_info": {
                Object info = u == null ? m("avater", "", "user_name", "", "limit_time", 0, "score", 0)
                        : m("avater", abs(u.avater), "user_name", u.user_name, "limit_time", u.limit_time, "score", u.score);
                return m("code", u == null ? 2002 : 1, "msg", u == null ? "请先登录" : "ok", "data", m("vip_price",
                        map(s.vip_price, x -> m("id", x.id, "title", x.title, "price", x.price, "days", x.days)), "user_info", info));
            }
            case "provide/advert": {
                String flag = str("flag");
                List<Ad> l = s.adverts.get(flag);
                if (l == null || l.isEmpty()) return fail(0, "暂无广告");
                Function<Ad, Object> ad = a -> m("title", a.title, "url", abs(a.url), "img", abs(a.img));
                return ok("ok", "data", flag.equals("myInfo") || flag.equals("index_type") ? map(l, ad) : ad.apply(l.get(0)));
            }
            // ---- account
            case "provide/login": {
                String name = str("user_name"), pwd = str("user_pwd");
                User x = s.user(name) != null ? s.user(name) : s.userByPhone(name);
                if (x == null || pwd.isEmpty() || !pwd.equals(x.user_pwd)) return fail(0, "用户名或密码错误");
                return loggedIn(x, "登录成功");
            }
            case "provide/reg_username": {
                String name = str("user_name"), pwd = str("user_pwd");
                if (name.isEmpty() || pwd.isEmpty()) return fail(0, "用户名和密码不能为空");
                if (s.user(name) != null) return fail(0, "用户名已存在");
                return loggedIn(invited(s.newUser(name, pwd, null)), "注册成功");
            }
            case "provide/reg": {
                String phone = str("user_name"), pwd = str("user_pwd");
                if (phone.isEmpty() || pwd.isEmpty()) return fail(0, "手机号和密码不能为空");
                if (!str("code").equals(s.sms.get(phone))) return fail(0, "验证码错误");
                if (s.userByPhone(phone) != null || s.user(phone) != null) return fail(0, "该手机号已注册");
                s.sms.remove(phone);
                return loggedIn(invited(s.newUser(phone, pwd, phone)), "注册成功");
            }
            case "provide/regcode": {
                String phone = str("user_name");
                if (phone.isEmpty()) return fail(0, "请输入手机号");
                if (s.userByPhone(phone) != null || s.user(phone) != null) return fail(0, "该手机号已注册");
                s.newSms(phone);
                // No message goes out; the code only waits in s.sms until provide/reg reads it.
                // This reply goes through fail but carries code 1, the same code ok uses, so the
                // client sees success.
                return fail(1, "验证码已发送");
            }
            case "provide/setpass_code": {
                String phone = str("phone");
                if (phone.isEmpty()) return fail(0, "请输入手机号");
                // The new code is returned in the reply itself, so a password reset can finish
                // without any message being delivered.
                return ok("验证码已发送", "result", m("code", s.newSms(phone)));
            }
            case "provide/editpwd": {
                User x = u != null ? u : s.userByPhone(str("phone"));
                String code = str("code"), pwd = str("user_pwd");
                if (x == null) return fail(0, "该手机号未注册");
                if (code.isEmpty() || !(x.phone != null ? code.equals(s.sms.get(x.phone)) : s.sms.containsValue(code)))
                    return fail(0, "验证码错误");
                if (pwd.isEmpty()) return fail(0, "密码不能为空");
                x.user_pwd = pwd;
                s.sms.values().remove(code);
                return ok("密码修改成功");
            }
            case "provide/wx_login":
            case "provide/qq_login": {
                // The openid is taken from the request as given; nothing here asks WeChat or QQ to
                // confirm it.
                User x = byOpenid(path.contains("wx"), str("openid"));
                if (x == null) return fail(1001, path.contains("wx") ? "微信号未绑定，请注册或绑定手机号" : "QQ未绑定，请注册或绑定手机号");
                return loggedIn(x, "登录成功");
            }
            case "provide/wx_bind_msg":
            case "provide/qq_bind_msg":
                if (str("phone").isEmpty()) return fail(1001, "验证码发送失败，请输入手机号");
                s.newSms(str("phone"));
                return ok("验证码已发送");
            case "provide/wx_bind_acount":
            case "provide/qq_bind_acount": {
                String openid = str("openid"), phone = str("phone");
                if (openid.isEmpty() || phone.isEmpty()) return fail(0, "参数错误");
                if (!str("code").equals(s.sms.get(phone))) return fail(0, "验证码错误");
                s.sms.remove(phone);
                User x = s.userByPhone(phone) != null ? s.userByPhone(phone) : s.newUser(phone, "", phone);
                setOpenid(x, path.contains("wx"), openid);
                return ok("绑定成功");
            }
            case "provide/wx_reg":
            case "provide/qq_reg": {
                boolean wx = path.contains("wx");
                String openid = str("openid");
                if (openid.isEmpty()) return fail(0, "参数错误");
                User x = byOpenid(wx, openid);
                if (x == null) {
                    x = invited(s.newUser(str("nickname"), "", null));
                    if (x.user_name.isEmpty() || s.users.stream().filter(y -> y.user_name.equals(str("nickname"))).count() > 1)
                        x.user_name = "用户" + x.uid;
                    if (!str("avatar").isEmpty()) x.avater = str("avatar");
                    setOpenid(x, wx, openid);
                }
                return loggedIn(x, "登录成功");
            }
            case "provide/editnick": {
                String name = str("user_name");
                if (name.isEmpty()) return fail(0, "昵称不能为空");
                if (s.user(name) != null && s.user(name) != u) return fail(0, "昵称已被使用");
                u.user_name = name;
                return ok("修改成功");
            }
            case "provide/upload":
            case "provide/portrait": {
                String rel = store(str("fileData"));
                if (rel == null) return fail(0, "图片格式错误");
                if (path.endsWith("upload")) return ok("上传成功", "result", m("photo_url", abs(rel)));
                u.avater = rel;
                return ok("头像修改成功", "file", abs(rel));
            }
            // ---- home & browse
            case "provide/home_nav":
                return map(s.channels, ch -> {
                    List<Video> vs = section(ch.id);
                    return m("id", ch.id, "name", ch.name, "msg", Arrays.asList(m("name", "type", "data", filter(vs, v -> v.type)),
                            m("name", "area", "data", filter(vs, v -> v.area)), m("name", "year", "data", filter(vs, v -> v.year))));
                });
            case "provide/home_data":
                return homeData(num("id", 0));
            case "provide/rotate": {
                int typeid = num("typeid", 1), size = 3;
                List<Video> vs = section(typeid);
                int n = pages(vs.size(), size);
                return ok("ok", "data", map(page(vs, (Math.max(num("page", 1), 1) - 1) % n + 1, size), this::tile));
            }
            case "provide/vod_list": {
                List<Video> vs = new ArrayList<>();
                for (Video v : section(num("id", 0)))
                    if (match(v.type, "type") && match(v.area, "area") && match(v.year, "year")) vs.add(v);
                return map(page(vs, num("page", 1), c.page_size), this::tile);
            }
            case "provide/hot_search":
                return ok("ok", "result", m("hot_search", map(byHits().subList(0, Math.min(6, s.videos.size())), v -> m("name", v.name, "id", v.id))));
            case "provide/search_result": {
                String q = str("video_name").toLowerCase();
                List<Object> r = q.isEmpty() ? new ArrayList<>() : map(s.videos.stream().filter(v -> v.name.toLowerCase().contains(q))
                        .collect(Collectors.toList()), v -> m("id", v.id, "img", abs(v.img), "video_name", v.name,
                        "director", v.director, "main_actor", v.actor, "category", v.type));
                return ok("ok", "result", m("search_result", r));
            }
            case "provide/topic_list": {
                int size = num("limit", 10);
                return ok("ok", "page", num("page", 1), "pagecount", pages(s.topics.size(), size), "list", map(page(s.topics, num("page", 1), size),
                        t -> m("id", t.id, "name", t.name, "pic", abs(t.pic), "qingxidu", t.qingxidu, "vod_num", t.vods.size(), "vod_list",
                                map(vods(t), v -> m("vod_id", v.id, "vod_name", v.name, "vod_pic", abs(v.img))))));
            }
            case "provide/topic_detail": {
                Topic t = s.topics.stream().filter(x -> x.id == num("id", 0)).findFirst().orElse(null);
                if (t == null) return fail(0, "专题不存在");
                return ok("ok", "data", m("id", t.id, "pic", abs(t.pic), "name", t.name, "vod_num", t.vods.size(), "vod_list", map(page(vods(t), num("page", 1), 20),
                        v -> m("vod_id", v.id, "vod_pic", abs(v.img), "vod_name", v.name, "vod_actor", v.actor, "vod_class", v.type))));
            }
            case "provide/news": {
                int size = num("limit", 20), pg = num("page", 1);
                List<News> all = new ArrayList<>(s.news);
                all.sort((a, b) -> b.id - a.id);
                return m("code", 1, "msg", "ok", "page", pg, "limit", size, "pagecount", pages(all.size(), size), "total", all.size(),
                        "data", m("list", map(page(all, pg, size), n -> m("id", n.id, "title", n.title, "add_time", n.add_time,
                                "readCount", n.readCount, "imgs", abs(n.imgs))), "top", map(all.stream().filter(n -> n.top).collect(Collectors.toList()),
                                n -> m("id", n.id, "img", n.imgs.isEmpty() ? "" : abs(n.imgs.get(0)), "title", n.title)), "time", (int) s.nowSec()));
            }
            case "provide/new_detail": {
                News n = s.news.stream().filter(x -> x.id == num("id", 0)).findFirst().orElse(null);
                if (n == null) return fail(0, "文章不存在");
                n.readCount++;
                return ok("ok", "info", m("id", n.id, "title", n.title, "add_time", n.add_time, "readCount", n.readCount, "content", n.content));
            }
            // ---- player
            case "provide/vod_detail":
                return vodDetail(s.video(num("id", 0)), u);
            case "provide/actors": {
                Video v = s.video(num("id", 0));
                if (v == null) return fail(0, "视频不存在");
                return ok("ok", "data", map(Arrays.asList(v.actor.split(",")), a -> m("actor_name", a, "actor_pic", abs("/files/avatar.png"))));
            }
            case "provide/comments": {
                int vod = num("vod_id", 0);
                List<Comment> top = s.comments.stream().filter(x -> x.vod_id == vod && x.pid == 0)
                        .sorted((a, b) -> Long.compare(b.time, a.time)).collect(Collectors.toList());
                return ok("ok", "total", top.size(), "list", map(page(top, num("page", 1), 20), x -> comment(x, true)));
            }
            case "provide/comment_upordown": {
                Comment x = s.comments.stream().filter(y -> y.id == num("id", 0)).findFirst().orElse(null);
                if (x == null) return fail(0, "评论不存在");
                x.up = str("type").equals("down") ? Math.max(0, x.up - 1) : x.up + 1;
                return ok("ok", "up", x.up);
            }
            case "provide/save_comment": {
                if (s.video(num("vod_id", 0)) == null) return fail(0, "视频不存在");
                if (str("content").isEmpty()) return fail(0, "评论内容不能为空");
                Comment x = new Comment();
                x.id = s.nextId++;
                x.vod_id = num("vod_id", 0);
                x.pid = num("pid", 0);
                x.uid = u.uid;
                x.content = str("content");
                x.time = s.now();
                for (String i : str("imgs").split("\\|")) if (!i.isEmpty()) x.imgs.add(i);
                s.comments.add(x);
                return ok("评论成功");
            }
            case "provide/screen_comment_list": {
                int vod = num("vod_id", 0), from = num("start_second", 0), to = num("end_second", Integer.MAX_VALUE);
                return ok("ok", "data", map(s.danmu.stream().filter(d -> d.vod_id == vod && d.process >= from && d.process <= to)
                        .sorted(Comparator.comparingInt(d -> d.process)).collect(Collectors.toList()), d -> m("process", d.process, "content", d.content)));
            }
            case "provide/screen_comment_save": {
                if (str("content").isEmpty()) return fail(0, "弹幕内容不能为空");
                Danmu d = new Danmu();
                d.vod_id = num("vod_id", 0);
                d.process = num("process", 0);
                d.content = str("content");
                s.danmu.add(d);
                return ok("发送成功");
            }
            case "provide/parse_url":
                try {
                    return ok("ok", "data", c.plain_parse_url ? "" : srv.encrypt(srv.parseUrl()));
                } catch (Exception e) {
                    return ok("ok", "data", "");
                }
            case "provide/user_share":
                if (u.shared) return fail(1002, "已分享，可继续观看");
                u.shared = true;
                return ok("分享成功，可继续观看");
            case "provide/buy": {
                Video v = s.video(num("id", 0));
                if (v == null) return fail(0, "视频不存在");
                if (v.need_points <= 0) return fail(0, "该视频无需购买");
                if (u.purchases.contains(v.id)) return fail(0, "您已购买过该视频");
                if (u.score < v.need_points) return fail(0, "积分不足，请先获取积分");
                s.addPoints(u, -v.need_points, 1, "购买视频《" + v.name + "》");
                u.purchases.add(v.id);
                return ok("购买成功");
            }
            case "provide/collect_add": {
                Video v = s.video(num("id", 0));
                if (v == null) return fail(0, "视频不存在");
                if (!u.collects.add(v.id)) return fail(0, "已收藏");
                return ok("收藏成功");
            }
            case "provide/collect_delete":
                for (String id : str("ids").split(",")) if (!id.trim().isEmpty()) u.collects.remove(Integer.valueOf(id.trim()));
                return ok("取消收藏成功");
            case "provide/collects": {
                int size = num("limit", 20);
                List<Video> vs = new ArrayList<>();
                for (int id : u.collects) if (s.video(id) != null) vs.add(0, s.video(id));
                return ok("ok", "page", num("page", 1), "pagecount", pages(vs.size(), size), "total", vs.size(), "list",
                        map(page(vs, num("page", 1), size), v -> m("vod_id", v.id, "vod_pic", abs(v.img), "vod_name", v.name, "vod_type", v.type)));
            }
            case "provide/task_do": {
                Task t = s.tasks.stream().filter(x -> x.ptype == num("ptype", 0)).findFirst().orElse(null);
                if (t == null) return fail(0, "任务不存在");
                if (!u.tasks.add(taskKey(t))) return fail(0, t.daily ? "今日该任务已完成" : "该任务已完成");
                s.addPoints(u, t.points, 1, t.title);
                return ok("任务完成，获得" + t.points + "积分");
            }
            case "provide/tasks":
                return ok("ok", "data", map(s.tasks, t -> m("ptype", t.ptype, "title", t.title, "note", t.note != null ? t.note : "+" + t.points + "积分",
                        "icon", abs(t.icon != null ? t.icon : "/files/icon.png"), "points", t.points, "done", u.tasks.contains(taskKey(t)) ? 1 : 0, "total", 1)));
            // ---- me
            case "provide/help": {
                int size = num("limit", 20);
                return ok("ok", "page", num("page", 1), "pagecount", pages(s.help.size(), size),
                        "list", map(page(s.help, num("page", 1), size), h -> m("title", h.title, "content", h.content)));
            }
            case "provide/save_book": {
                if (str("gbook_content").isEmpty()) return fail(0, "请填写反馈内容");
                Feedback f = new Feedback();
                f.uid = u.uid;
                f.type = num("gbook_type", 0);
                f.content = str("gbook_content");
                f.phone = str("phone");
                f.imgs = str("imgs");
                f.time = s.now();
                s.feedback.add(f);
                return ok("提交成功，感谢您的反馈");
            }
            case "provide/buy_url":
                return ok("ok", "url", abs("/shop.html"));
            case "provide/service":
                return ok("ok", "data", m("qq", c.service_qq, "wechat", c.service_wechat, "phone", c.service_phone,
                        "url", abs("/service.html"), "qrcode", abs("/files/qrcode.png")));
            case "user/poster":
                return ok("ok", "data", m("list", abs(c.posters), "invite_code", u.invite_code,
                        "share_url", abs(c.app_share_url) + "?invite=" + u.invite_code, "qrcode_url", abs("/files/qrcode.png")));
            // ---- points, VIP, money
            case "provide/vip_upgrade": {
                Price pr = s.vip_price.stream().filter(x -> x.id.equals(str("long"))).findFirst().orElse(null);
                if (pr == null) return fail(0, "请选择会员套餐");
                if (pr.id.equals("firstmonth") && u.limit_time != 0) return fail(0, "首月特惠仅限首次开通");
                if (u.score < pr.price) return fail(0, "积分不足");
                s.addPoints(u, -pr.price, 1, "兑换VIP" + pr.title);
                addVip(u, pr.days);
                return ok("开通成功");
            }
            case "provide/charge_card": {
                Card cd = s.cards.stream().filter(x -> x.card_pwd.equals(str("card_pwd"))).findFirst().orElse(null);
                if (cd == null) return fail(0, "激活码不存在");
                if (cd.is_use == 1) return fail(0, "激活码已被使用");
                cd.is_use = 1;
                cd.used_by = u.uid;
                addVip(u, cd.days);
                return ok("激活成功，VIP增加" + cd.days + "天");
            }
            case "provide/config_pay":
                return ok("ok", "data", m("card", m("url", abs("/card.html"))));
            case "provide/charge_buy": {
                int price = num("price", 0);
                if (price <= 0) return fail(0, "请输入充值金额");
                Order o = new Order();
                o.order_code = "MG" + s.nowSec() + (s.nextId++);
                o.uid = u.uid;
                o.price = price;
                o.time = s.now();
                s.orders.add(o);
                return ok("订单已创建", "data", m("order_code", o.order_code, "price", price));
            }
            case "provide/gopay": {
                Order o = order(str("order_code"));
                if (o == null || o.uid != u.uid) return fail(0, "订单不存在");
                // pay_url leads to page(), which always shows the order as unpaid. No endpoint
                // here marks an order paid or credits anything for it.
                return ok("ok", "data", m("order_code", o.order_code, "pay_url", abs("/pay/" + o.order_code + ".html")));
            }
            case "provide/cash": {
                int money = num("cash_money", 0);
                if (money < 10) return fail(0, "最低提现10元");
                if (str("cash_bank_no").isEmpty() || str("cash_payee_name").isEmpty()) return fail(0, "请填写收款信息");
                if (u.score < money * 100) return fail(0, "积分不足");
                // The points, 100 per yuan, are taken at once. The request is only added to
                // s.cash, and no payout is made here.
                s.addPoints(u, -money * 100, 2, "提现" + money + "元（" + str("cash_bank_name") + "）");
                Cash x = new Cash();
                x.uid = u.uid;
                x.money = money;
                x.bank_name = str("cash_bank_name");
                x.bank_no = str("cash_bank_no");
                x.payee = str("cash_payee_name");
                x.time = s.now();
                s.cash.add(x);
                return ok("提现申请已提交");
            }
            case "user/provier_upgrade": {
                if (u.is_provider) return fail(0, "您已经是运营商");
                int price = (int) c.provider_point;
                if (u.score < price) return fail(0, "积分不足");
                s.addPoints(u, -price, 1, "升级运营商");
                u.is_provider = true;
                return ok("升级成功");
            }
            case "card/card_type":
                return ok("ok", "data", map(s.card_types, t -> m("id", "" + t.id, "name", t.name, "point", "" + t.point, "days", "" + t.days)));
            case "card/create": {
                if (!u.is_provider) return fail(0, "只有运营商可以生成激活码");
                CardType t = s.card_types.stream().filter(x -> x.id == num("card_type", 0)).findFirst().orElse(null);
                int n = num("num", 0);
                if (t == null) return fail(0, "请选择卡类型");
                if (n < 1 || n > 100) return fail(0, "数量应在1到100之间");
                if (u.score < t.point * n) return fail(0, "积分不足");
                s.addPoints(u, -t.point * n, 1, "生成" + t.name + n + "张");
                for (int i = 0; i < n; i++) {
                    Card cd = new Card();
                    StringBuilder b = new StringBuilder();
                    while (b.length() < 12) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(s.random.nextInt(32)));
                    cd.card_pwd = b.toString();
                    cd.type = t.id;
                    cd.days = t.days;
                    cd.points = t.point;
                    cd.owner = u.uid;
                    cd.add_time = s.now();
                    s.cards.add(cd);
                }
                return ok("生成成功");
            }
            case "card/lists": {
                int size = num("limit", 20), pg = num("page", 1);
                List<Card> l = new ArrayList<>();
                for (Card cd : s.cards) if (cd.owner == u.uid && (str("is_use").isEmpty() || cd.is_use == num("is_use", 0))) l.add(0, cd);
                return m("code", 1, "msg", "ok", "page", pg, "pagecount", pages(l.size(), size), "limit", size, "total", l.size(),
                        "list", map(page(l, pg, size), cd -> m("card_pwd", cd.card_pwd, "money", cd.points / 100.0, "points", "" + cd.points,
                                "days", cd.days, "add_time", fmt(cd.add_time), "is_use", cd.is_use)));
            }
            case "user/grade_log": {
                long now = s.now();
                return ok("ok", "data", m("uinfo", m("score", u.score, "score_today", s.earned(u, s.day(now)),
                        "score_yesterday", s.earned(u, s.day(now - DAY * 1000)), "score_lastmonth",
                        s.earned(u, State.fmt(now - 31 * DAY * 1000, "yyyy-MM")))));
            }
            case "user/grade_users": {
                Set<Integer> level = new HashSet<>(Collections.singleton(u.uid));
                List<User> l = new ArrayList<>();
                for (int g = 0; g < Math.min(Math.max(num("grade", 1), 1), 3); g++) {
                    Set<Integer> lv = level;
                    l = s.users.stream().filter(x -> lv.contains(x.parent)).collect(Collectors.toList());
                    level = l.stream().map(x -> x.uid).collect(Collectors.toSet());
                }
                int size = num("limit", 20), pg = num("page", 1);
                return ok("ok", "data", m("total", l.size(), "page", pg, "limit", size, "pagesize", pages(l.size(), size), "list",
                        map(page(l, pg, size), x -> m("user_id", "" + x.uid, "user_name", x.user_name, "user_nick_name", x.user_name,
                                "user_reg_time", State.fmt(x.reg_time * 1000, "yyyy-MM-dd")))));
            }
            case "provide/signin_info": {
                int done = signed(u);
                boolean today = s.today().equals(u.last_sign);
                int[] pts = c.signin_points;
                List<Object> grid = new ArrayList<>();
                for (int d = 1; d <= 7; d++)
                    grid.add(m("day", d, "point", "" + pts[d - 1], "signin_status", d <= done ? 1 : d == done + 1 && !today ? 0 : -1));
                int cur = today ? done : done + 1;
                return ok("ok", "vod_slider", map(s.videos.subList(0, Math.min(3, s.videos.size())), v -> m("id", v.id, "name", v.name,
                        "sub_name", v.msg, "img", abs(v.img))), "uinfo", m("avater", abs(u.avater), "user_name", u.user_name,
                        "limit_time", s.isVip(u) ? State.fmt(u.limit_time * 1000, "yyyy-MM-dd") : "未开通",
                        "today_score", pts[cur - 1], "today_score_more", pts[cur % 7], "score", u.score), "data", grid);
            }
            case "provide/signin": {
                if (s.today().equals(u.last_sign)) return fail(0, "今天已经签到过了，明天再来吧");
                int day = signed(u) + 1, pts = c.signin_points[day - 1];
                u.sign_days = day;
                u.last_sign = s.today();
                s.addPoints(u, pts, 1, "第" + day + "天签到");
                return ok("签到成功", "data", m("is_done", day == 7 ? 1 : 0, "day", day, "point", pts, "next_point", c.signin_points[day % 7]));
            }
            case "provide/user_point_log": {
                int type = num("type", 0), size = num("num", 20), pg = num("page", 1);
                List<PointLog> l = new ArrayList<>();
                for (PointLog x : u.log) if (type == 0 || x.type == type) l.add(0, x);
                return ok("ok", "page", pg, "pagecount", pages(l.size(), size), "list", map(page(l, pg, size),
                        x -> m("content", x.content, "plog_time", fmt(x.time), "points", x.points, "type", x.type)));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> loggedIn(User x, String msg) {
        return ok(msg, "result", m("token", s.login(x), "user_name", x.user_name, "user_id", x.uid, "userId", x.uid, "avater", abs(x.avater)));
    }

    private User invited(User x) {
        for (User y : s.users) if (y != x && !str("invite_code").isEmpty() && str("invite_code").equalsIgnoreCase(y.invite_code)) x.parent = y.uid;
        return x;
    }

    private User byOpenid(boolean wx, String openid) {
        for (User x : s.users) if (!openid.isEmpty() && openid.equals(wx ? x.wx_openid : x.qq_openid)) return x;
        return null;
    }

    private void setOpenid(User x, boolean wx, String openid) {
        for (User y : s.users) if (openid.equals(wx ? y.wx_openid : y.qq_openid)) { if (wx) y.wx_openid = null; else y.qq_openid = null; }
        if (wx) x.wx_openid = openid; else x.qq_openid = openid;
    }

    /** Decodes a "data:image/png;base64,..." URI into an in-memory file; returns its path. */
    private String store(String data) {
        int i = data.indexOf("base64,"), semi = data.indexOf(';');
        if (!data.startsWith("data:") || i < 0 || semi < 0) return null;
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(data.substring(i + 7).replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b.length == 0) return null;
        String rel = "/upload/" + (s.nextId++) + (data.substring(5, semi).contains("jp") ? ".jpg" : ".png");
        s.uploads.put(rel, b);
        return rel;
    }

    private void addVip(User u, int days) { u.limit_time = Math.max(u.limit_time, s.nowSec()) + days * DAY; }

    private String taskKey(Task t) { return t.ptype + (t.daily ? "@" + s.today() : ""); }

    /** Days of the current 7-day sign-in run already signed (a run continues only from yesterday or today). */
    private int signed(User u) {
        if (s.today().equals(u.last_sign)) return u.sign_days;
        return s.day(s.now() - DAY * 1000).equals(u.last_sign) ? u.sign_days % 7 : 0;
    }

    private Order order(String code) { return s.orders.stream().filter(o -> o.order_code.equals(code)).findFirst().orElse(null); }

    private List<Message> messages() {
        List<Message> l = new ArrayList<>(s.messages);
        l.sort((a, b) -> Long.compare(b.addTime, a.addTime));
        return l;
    }

    private List<Video> section(int id) {
        return s.videos.stream().filter(v -> id == 0 || v.typeid == id).collect(Collectors.toList());
    }

    private List<Video> byHits() {
        return s.videos.stream().sorted((a, b) -> b.hits - a.hits).collect(Collectors.toList());
    }

    private List<Video> vods(Topic t) { return t.vods.stream().map(s::video).filter(Objects::nonNull).collect(Collectors.toList()); }

    private static List<String> distinct(List<Video> vs, Function<Video, String> f) {
        return vs.stream().map(f).distinct().sorted().collect(Collectors.toList());
    }

    /** A filter row: "全部" (no filter) first, then the values. */
    private static List<String> filter(List<Video> vs, Function<Video, String> f) {
        List<String> l = new ArrayList<>(Collections.singletonList("全部"));
        l.addAll(distinct(vs, f));
        return l;
    }

    private boolean match(String value, String key) {
        String want = str(key);
        return want.isEmpty() || want.equals("全部") || want.equals(value);
    }

    private Map<String, Object> tile(Video v) {
        // section: what the app shows under a tile, the 动漫 channel's issue date or else the number of episodes out
        return m("id", v.id, "typeid", v.typeid, "img", abs(v.img), "name", v.name, "qingxidu", v.qingxidu, "score", v.score,
                "section", v.typeid == 3 ? v.updated : v.sources.isEmpty() ? 0 : v.sources.get(0).list.split("#").length, "msg", v.msg);
    }

    private Object homeData(int id) {
        List<Video> vs = section(id);
        Ad a = s.adverts.getOrDefault("section", Collections.emptyList()).stream().findFirst().orElse(null);
        List<Object> groups = new ArrayList<>();
        if (id == 0) {
            for (Channel ch : s.channels)
                if (ch.id != 0 && ch.id != 2) groups.add(m("id", ch.id, "name", ch.name, "ad", groups.isEmpty() && a != null
                        ? m("title", a.title, "img", abs(a.img), "url", abs(a.url)) : null, "data", map(section(ch.id), this::tile)));
        } else {
            groups.add(m("id", id, "name", "全部", "ad", null, "data", map(vs, this::tile)));
            for (String type : distinct(vs, v -> v.type))
                groups.add(m("id", id, "name", type, "ad", null, "data", map(vs.stream().filter(v -> v.type.equals(type))
                        .collect(Collectors.toList()), this::tile)));
        }
        Channel tv = s.channels.stream().filter(ch -> ch.id == (id == 0 ? 2 : id)).findFirst().orElse(null);
        return m("slide", map(vs.subList(0, Math.min(4, vs.size())), v -> m("id", v.id, "img", abs(v.img), "name", v.name)),
                "hotvideo", map(byHits().stream().filter(vs::contains).limit(6).collect(Collectors.toList()), this::tile),
                "tv", m("id", tv == null ? id : tv.id, "name", tv == null ? "" : tv.name, "data", map(section(tv == null ? id : tv.id), this::tile)),
                "video", groups);
    }

    private Object vodDetail(Video v, User u) {
        if (v == null) return fail(0, "视频不存在");
        v.hits++;
        Config c = s.config;
        // vip: true = this user may watch in full (free video, or VIP-only video and the user is VIP)
        boolean vip = !v.vip || (u != null && s.isVip(u)), bought = u != null && u.purchases.contains(v.id),
                col = u != null && u.collects.contains(v.id), shared = u != null && u.shared, movie = v.typeid == 1;
        List<String> lists = new ArrayList<>();
        for (Source src : v.sources) lists.add(Arrays.stream(src.list.split("#")).map(e -> {
            int i = e.indexOf('$');
            return e.substring(0, i + 1) + abs(e.substring(i + 1));
        }).collect(Collectors.joining("#")));
        List<Video> likes = s.videos.stream().filter(x -> x != v).sorted(Comparator.comparingInt(x -> x.typeid == v.typeid ? 0 : 1))
                .limit(6).collect(Collectors.toList());
        return m("code", 1, "id", v.id, "name", v.name, "img", abs(v.img), "score", v.score, "type", v.type, "msg", v.msg,
                "area", v.area, "year", v.year, "director", v.director, "actor", v.actor, "hits", v.hits, "info", v.info,
                "playlist", String.join("$$$", lists), "player_info", map(v.sources, src -> m("from", src.from, "show", src.show,
                        "icon", abs(src.icon != null ? src.icon : "/files/icon.png"))), "need_points", v.need_points,
                "likes", map(likes, x -> m("id", x.id, "img", abs(x.img), "name", x.name, "score", x.score)),
                "vip", vip, "isVip", vip, "vip_only", v.vip, "purchase", bought, "isPurchase", bought, "collect", col, "isCollect", col,
                "movie", movie, "isMovie", movie, "sharevip", shared, "isSharevip", shared, "open_sharevip", c.open_sharevip,
                "isOpen_sharevip", c.open_sharevip, "andTryWatchTime", c.try_watch_ms);
    }

    private Map<String, Object> comment(Comment x, boolean withSub) {
        User w = s.userById(x.uid);
        return m("id", x.id, "vod_id", x.vod_id, "pid", x.pid, "content", x.content, "time", fmt(x.time), "user_portrait",
                abs(w == null ? "/files/avatar.png" : w.avater), "name", w == null ? "" : w.user_name, "up", x.up, "imgs", abs(x.imgs),
                "sub", withSub ? map(s.comments.stream().filter(y -> y.pid == x.id).collect(Collectors.toList()), y -> comment(y, false))
                        : new ArrayList<>());
    }

    /** The .html episode page with this URL: {video title, playable mp4 path}, else null. */
    private String[] episode(String url) {
        if (url == null) return null;
        String rel = url.replaceFirst("^https?://[^/]+", "").replaceFirst("[?#].*$", "");
        for (Video v : s.videos)
            for (Source src : v.sources)
                for (String e : src.list.split("#"))
                    if (e.endsWith("$" + rel) && rel.endsWith(".html"))
                        return new String[]{v.name + " " + e.substring(0, e.indexOf('$')),
                                "/media/" + rel.substring(rel.lastIndexOf('/') + 1).replace(".html", ".mp4")};
        return null;
    }

    Object parse(String url) {
        String[] e = episode(url);
        // Only episode pages listed in the local videos' sources resolve. A path ending in
        // /ep1.html maps to /media/ep1.mp4, and any other URL gives a null url.
        return m("url", e == null ? null : abs(e[1]));
    }

    Object parseApi(String url) {
        String[] e = episode(url);
        if (e == null) return m("code", 404, "url", null, "title", "", "quality", "", "bid", 0, "success", 0, "msg", "解析失败", "cache", 0);
        return m("code", 200, "url", abs(e[1]), "title", e[0], "quality", "高清", "bid", 1, "success", 1, "msg", "ok", "cache", 0);
    }

    /** Web pages: episode pages, the pay page of an order (never paid here) and plain placeholder pages. */
    String page(String path) {
        String body;
        synchronized (s) {
            Order o = path.startsWith("pay/") ? order(path.substring(4, path.length() - 5)) : null;
            String[] e = episode("/" + path);
            body = o != null ? "<h3>订单 " + o.order_code + "</h3><p>金额 ￥" + o.price + "</p><p>状态：未支付</p>"
                    : e != null ? "<h3>" + e[0] + "</h3><video src=\"" + abs(e[1]) + "\" controls></video>"
                    : "<h3>" + path + "</h3><p>本地测试页面</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>萌果</title></head><body>" + body + "</body></html>";
    }
}

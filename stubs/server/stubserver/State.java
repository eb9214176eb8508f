package stubserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.*;

/**
 * In-memory state of the stand-in backend (see StubServer), seeded from data.json. Plain public fields so that
 * tests can read and change it (e.g. give a user points or VIP time); no endpoint sets paid state directly.
 */
public class State {
    public static class Config {
        public String reg_type, qq_login, weixin_login, logo, provider_bgimg, app_share_url, short_url_key, version,
                down_url, upgrade_content, service_qq, service_wechat, service_phone;
        public double provider_point;
        public long try_watch_ms;
        public boolean open_sharevip, plain_parse_url; // plain_parse_url: parse_url answers no cipher (app uses app_parse)
        public int page_size, today_update;
        public int[] signin_points;
        public List<String> posters = new ArrayList<>();
    }

    public static class User {
        public int uid, parent, score, sign_days;
        public String user_name, user_pwd, phone, avater, invite_code, wx_openid, qq_openid, last_sign;
        /** VIP end, unix seconds; 0 = never VIP. */
        public long limit_time, reg_time;
        public boolean is_provider, shared;
        public Set<Integer> collects = new LinkedHashSet<>(), purchases = new LinkedHashSet<>(), read = new HashSet<>();
        public Set<String> tasks = new HashSet<>();
        public List<PointLog> log = new ArrayList<>();
    }

    /** type: 1 points, 2 withdraw, 3 recharge. */
    public static class PointLog {
        public String content;
        public long time;
        public int points, type;
    }

    public static class Source {
        public String from, show, icon, list;
    }

    public static class Video {
        /** typeid: the channel; updated: issue date (yyyyMMdd) that the 动漫 channel shows. */
        public int id, typeid, hits, need_points;
        public String name, type, area, year, img, score, qingxidu, msg, director, actor, info, updated;
        /** VIP-only video. */
        public boolean vip;
        public List<Source> sources = new ArrayList<>();
    }

    public static class Channel { public int id; public String name; }

    public static class Topic { public int id; public String name, pic, qingxidu; public List<Integer> vods = new ArrayList<>(); }

    public static class News {
        public int id, readCount;
        public String title, add_time, content;
        public boolean top;
        public List<String> imgs = new ArrayList<>();
    }

    public static class Message { public int id; public String title, content; public long addTime; }

    public static class Help { public String title, content; }

    public static class Comment {
        public int id, vod_id, pid, uid, up;
        public String content;
        public long time;
        public List<String> imgs = new ArrayList<>();
    }

    public static class Danmu { public int vod_id, process; public String content; }

    public static class Ad { public String title, url, img; }

    public static class Price { public String id, title; public int price, days; }

    public static class CardType { public int id, point, days; public String name; }

    public static class Task { public int ptype, points; public String title, note, icon; public boolean daily; }

    public static class Card { public String card_pwd; public int type, days, points, owner, used_by, is_use; public long add_time; }

    public static class Order { public String order_code; public int uid, price; public boolean paid; public long time; }

    public static class Feedback { public int uid, type; public String content, phone, imgs; public long time; }

    public static class Cash { public int uid, money; public String bank_name, bank_no, payee; public long time; }

    public Config config;
    public List<Channel> channels = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Help> help = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Danmu> danmu = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public Map<String, List<Ad>> adverts = new HashMap<>();
    public List<Price> vip_price = new ArrayList<>();
    public List<CardType> card_types = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    // runtime state
    public Map<String, Integer> tokens = new HashMap<>();
    /** Last SMS code sent per phone (regcode, setpass_code, wx/qq_bind_msg); tests read it here. */
    public Map<String, String> sms = new HashMap<>();
    public List<Card> cards = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Cash> cash = new ArrayList<>();
    /** Uploaded files by path ("/upload/N.png"). */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** Added to the wall clock (tests move days forward with it). */
    public long clockOffsetMs;
    public int nextId = 1000;
    final transient Random random = new Random();

    static State load(String json) {
        State s = new Gson().fromJson(json, State.class);
        for (User u : s.users) if (u.invite_code == null) u.invite_code = "M" + (100000 + u.uid);
        return s;
    }

    public long now() { return System.currentTimeMillis() + clockOffsetMs; }

    public long nowSec() { return now() / 1000; }

    public String day(long ms) { return fmt(ms, "yyyy-MM-dd"); }

    public String today() { return day(now()); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms)); }

    public boolean isVip(User u) { return u.limit_time > nowSec(); }

    public User user(String name) {
        for (User u : users) if (u.user_name.equals(name)) return u;
        return null;
    }

    public User userById(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : userById(uid);
    }

    public String smsCode(String phone) { return sms.get(phone); }

    public Video video(int id) {
        for (Video v : videos) if (v.id == id) return v;
        return null;
    }

    public String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.uid);
        return t;
    }

    public User newUser(String name, String pwd, String phone) {
        User u = new User();
        // The new uid is one more than the highest existing uid, or 1 when there are no users;
        // nextId is not used here.
        u.uid = users.stream().mapToInt(x -> x.uid).max().orElse(0) + 1;
        u.user_name = name;
        u.user_pwd = pwd;
        u.phone = phone;
        u.avater = "/files/avatar.png";
        u.invite_code = "M" + (100000 + u.uid);
        u.reg_time = nowSec();
        users.add(u);
        return u;
    }

    public String newSms(String phone) {
        // The code is always six digits, from 100000 to 999999, and each new code for a phone
        // replaces the old one.
        String c = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone, c);
        return c;
    }

    /** Changes the score and writes a log line (points may be negative). */
    public void addPoints(User u, int points, int type, String content) {
        u.score += points;
        PointLog l = new PointLog();
        l.points = points;
        l.type = type;
        l.content = content;
        l.time = now();
        u.log.add(l);
    }

    /** Sum of positive points logged on the given day (yyyy-MM-dd prefix, or yyyy-MM for a month). */
    public int earned(User u, String dayPrefix) {
        int n = 0;
        for (PointLog l : u.log) if (l.points > 0 && day(l.time).startsWith(dayPrefix)) n += l.points;
        return n;
    }
}

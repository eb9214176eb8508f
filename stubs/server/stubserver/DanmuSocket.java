/*
 * Loopback WebSocket server: an init message tags a connection with a video id, text goes to every
 * connection with that id, and the latch opens on start or on a connection-less error.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for the app's danmaku WebSocket: {"type":"init","vod_id":N} joins a video's room,
 * {"type":"text","vod_id":N,"content":"..."} is sent as {"type":"text","content":"..."} to everyone in that room.
 */
class DanmuSocket extends WebSocketServer {
    final CountDownLatch started = new CountDownLatch(1);

    DanmuSocket(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        setConnectionLostTimeout(0); // no ping timer: its thread would not be a daemon
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject o = JsonParser.parseString(message).getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString() : "";
        String vod = o.has("vod_id") ? o.get("vod_id").getAsString() : conn.getAttachment();
        if (type.equals("init")) conn.setAttachment(vod);
        else if (type.equals("text") && vod != null) {
            JsonObject out = new JsonObject();
            out.addProperty("type", "text");
            out.addProperty("content", o.has("content") ? o.get("content").getAsString() : "");
            for (WebSocket c : getConnections()) if (vod.equals(c.getAttachment())) c.send(out.toString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}

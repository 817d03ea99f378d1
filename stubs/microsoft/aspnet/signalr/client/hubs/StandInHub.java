// Stand-in for the live-chat server's "chatHub": an in-process hub that keeps each live room's groups, relays messages to the group's connections, and lets a run post a teacher's message.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StandInHub {

    private static final StandInHub INSTANCE = new StandInHub();

    /** The send time is stamped in the wire form the app's Gson reads ("yyyy-MM-dd HH:mm:ss"). */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final Set<HubConnection> connections = new HashSet<HubConnection>();
    /** group (live id + "|" + target JSON) -> its connections */
    private final Map<String, Set<HubConnection>> groups = new HashMap<String, Set<HubConnection>>();
    /** Calls, results and client events run here, one at a time, off the caller's thread. */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "StandInHub");
            t.setDaemon(true);
            return t;
        }
    });

    public static StandInHub getInstance() {
        return INSTANCE;
    }

    void post(Runnable runnable) {
        thread.execute(runnable);
    }

    synchronized void connect(HubConnection connection) {
        connections.add(connection);
    }

    synchronized void disconnect(HubConnection connection) {
        connections.remove(connection);
        for (Set<HubConnection> members : groups.values()) {
            members.remove(connection);
        }
    }

    /** Runs a hub method called by a connection; returns its JSON result (null for none). */
    JsonElement invoke(HubConnection from, String method, JsonElement[] args) {
        if ("intoLiveroom".equalsIgnoreCase(method)) {
            join(groupName(args[0].getAsLong(), args[1]), from);
            return null;
        } else if ("exitLiveroom".equalsIgnoreCase(method)) {
            leave(groupName(args[0].getAsLong(), args[1]), from);
            return null;
        } else if ("getLiveOnlineNum".equalsIgnoreCase(method)) {
            return new JsonPrimitive(onlineCount(args[0].getAsLong()));
        } else if ("sendLiveMessage".equalsIgnoreCase(method)) {
            JsonObject message = args[0].getAsJsonObject();
            if (!message.has("UI") && from.getHeader("X-UserId") != null) {
                message.addProperty("UI", from.getHeader("X-UserId"));
            }
            return new JsonPrimitive(relayLiveMessage(message));
        } else if ("recallMessage".equalsIgnoreCase(method) || "liveBan".equalsIgnoreCase(method)
                || "LiveEnd".equalsIgnoreCase(method) || "statusChange".equalsIgnoreCase(method)) {
            // accepted; the notifications they cause are posted by a run through sendToGroup
            return null;
        }
        throw new IllegalArgumentException("chatHub has no method " + method);
    }

    /**
     * Posts a live message (e.g. a teacher's, in the JSON form the app reads: "LI" live id, "T"
     * target, "UI", "NN", "CT", content...) to the group its "LI" and "T" name, as the client event
     * ReceiveLiveMessage. Returns the message id.
     */
    public String sendLiveMessage(String messageJson) {
        final JsonObject message = new JsonParser().parse(messageJson).getAsJsonObject();
        final String[] id = new String[1];
        try {
            thread.submit(new Runnable() {
                @Override
                public void run() {
                    id[0] = relayLiveMessage(message);
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return id[0];
    }

    /** Sends any client event (e.g. ActionNotify) with one JSON argument to a live room's group. */
    public void sendToGroup(long liveId, String targetJson, final String event, String argJson) {
        final List<HubConnection> members = members(groupName(liveId, new JsonParser().parse(targetJson)));
        final JsonElement arg = new JsonParser().parse(argJson);
        post(new Runnable() {
            @Override
            public void run() {
                for (HubConnection member : members) {
                    member.receive(event, new JsonElement[]{arg});
                }
            }
        });
    }

    /** How many connections are in a group of this live room. */
    public synchronized int onlineCount(long liveId) {
        Set<HubConnection> online = new HashSet<HubConnection>();
        String prefix = liveId + "|";
        for (Map.Entry<String, Set<HubConnection>> entry : groups.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                online.addAll(entry.getValue());
            }
        }
        return online.size();
    }

    private String relayLiveMessage(JsonObject message) {
        String id = message.has("I") ? message.get("I").getAsString() : UUID.randomUUID().toString();
        message.addProperty("I", id);
        if (!message.has("CT")) {
            message.addProperty("CT", new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date()));
        }
        for (HubConnection member : members(groupName(message.get("LI").getAsLong(), message.get("T")))) {
            member.receive("ReceiveLiveMessage", new JsonElement[]{message});
        }
        return id;
    }

    private static String groupName(long liveId, JsonElement target) {
        return liveId + "|" + target;
    }

    private synchronized void join(String group, HubConnection connection) {
        Set<HubConnection> members = groups.get(group);
        if (members == null) {
            members = new LinkedHashSet<HubConnection>();
            groups.put(group, members);
        }
        members.add(connection);
    }

    private synchronized void leave(String group, HubConnection connection) {
        Set<HubConnection> members = groups.get(group);
        if (members != null) {
            members.remove(connection);
        }
    }

    private synchronized List<HubConnection> members(String group) {
        Set<HubConnection> members = groups.get(group);
        return members == null ? new ArrayList<HubConnection>() : new ArrayList<HubConnection>(members);
    }
}

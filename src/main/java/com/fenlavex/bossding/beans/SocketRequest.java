package com.fenlavex.bossding.beans;

/**
 * A link seat's time, sent over the backend's socket: type 1 a link runs for seconds, type 2 the user left it.
 */
public class SocketRequest {
    private int type;
    private int roomId;
    private int userId;
    private int seconds;

    /**
     * Fixed at construction with no setters, so a changed time needs a new request.
     */
    public SocketRequest(int type, int roomId, int userId, int seconds) {
        this.type = type;
        this.roomId = roomId;
        this.userId = userId;
        this.seconds = seconds;
    }

    public int getType() {
        return type;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSeconds() {
        return seconds;
    }
}

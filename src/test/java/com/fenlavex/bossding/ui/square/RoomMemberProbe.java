package com.fenlavex.bossding.ui.square;

/**
 * Another member of a room, for tests of other packages.
 */
public class RoomMemberProbe {
    private final RoomMember member;

    public RoomMemberProbe(int userId, int roomId) {
        member = new RoomMember(userId, roomId);
    }

    /**
     * Compares the msg field, so a message without it never matches; a null msg throws.
     */
    public boolean heard(String msg) {
        return member.heard.stream().anyMatch(m -> msg.equals(m.getString("msg")));
    }

    public boolean heardType(int type) {
        return member.heardType(type);
    }
}

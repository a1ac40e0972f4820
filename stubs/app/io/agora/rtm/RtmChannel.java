/* Stand-in for Agora RTM 1.x (io.agora.rtm; the served 2.x has another API): see RtmClient. */
package io.agora.rtm;

/** A channel of one client: messages sent reach the channel's other members, not the sender. */
public class RtmChannel {
    final String id;
    final RtmChannelListener listener;
    private final RtmClient client;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        RtmClient.join(this, callback);
    }

    public void leave(ResultCallback<Void> callback) {
        RtmClient.leave(this, callback);
    }

    /**
     * Empty here; the SDK's release frees the channel's resources.
     */
    public void release() {
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        RtmClient.send(client, this, message, callback);
    }
}

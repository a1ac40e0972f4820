/* Stand-in for Agora RTM 1.x (io.agora.rtm; the served 2.x has another API): see RtmClient. */
package io.agora.rtm;

public class RtmChannelAttribute {
}

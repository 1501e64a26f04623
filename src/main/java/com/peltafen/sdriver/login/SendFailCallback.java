/*
 * Send listener that LoginResponseHandler.sendMessage attaches to each command and its packet. It
 * hands every send result to onSendResult and returns that answer, which is always false.
 */
package com.peltafen.sdriver.login;

import unnamed.Packet2;
import unnamed.SendListener;
import unnamed.SendStatus;

final class SendFailCallback implements SendListener
{
    private SendFailCallback(LoginResponseHandler handler)
    {
        this.handler = handler;
    }

    public static SendListener create(LoginResponseHandler handler)
    {
        return new SendFailCallback(handler);
    }

    @Override
    public final boolean onResult(SendStatus sendStatus, Packet2 packet)
    {
        return LoginResponseHandler.onSendResult(handler, sendStatus, packet);
    }

    private final LoginResponseHandler handler;
}

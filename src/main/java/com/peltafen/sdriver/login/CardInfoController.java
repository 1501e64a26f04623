/*
 * Holds the card info for the login screen. The constructor seeds it from the stored RF id,
 * handleEvent replaces it with each EVENT_INFO packet, and cancel writes its eventName back to
 * PreferenceStore.
 */
package com.peltafen.sdriver.login;

import unnamed.EventInfoMessage;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserProfile;

public class CardInfoController
{
    public LoginActivity activity;

    protected UserProfile settings;

    protected EventInfoMessage cardInfo;

    public CardInfoController(LoginActivity activity)
    {
        this.activity = activity;
        this.settings = activity.getUserConfig();
        // With an empty stored id, cardInfo stays null, so cancel writes nothing until a complete
        // card event arrives.
        if (!PreferenceStore.getRfId().isEmpty())
        {
            this.cardInfo = new EventInfoMessage();
            this.cardInfo.eventName = PreferenceStore.getRfId();
            this.cardInfo.eventData = settings.lastName;
        }
    }

    public void cancel()
    {
        if (cardInfo != null)
        {
            PreferenceStore.setRfId(cardInfo.eventName);
        }
    }

    public void handleEvent(Packet packet)
    {
        if (packet.messageId == MessageType.EVENT_INFO)
        {
            cardInfo = (EventInfoMessage) packet.message;
            if (cardInfo.isComplete())
            {
                ToastUtils.showSimple(activity, "Đã nhận thông tin thẻ");
                activity.onCardInfoReceived();
            }
            else
            {
                // Dropping the incomplete message also drops any card seeded in the constructor,
                // so a later cancel stores nothing.
                cardInfo = null;
                ToastUtils.showSimple(activity, "Lỗi: Nhận sai thông tin thẻ");
            }
        }
    }
}

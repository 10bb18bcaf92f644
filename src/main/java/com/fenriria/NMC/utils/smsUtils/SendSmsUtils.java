package com.fenriria.NMC.utils.smsUtils;

import android.telephony.SmsManager;

import com.fenriria.NMC.utils.AppConstants;

/**
 * Sends the SMS channel's commands as one text message to AppConstants.SMS_NUMBER.
 */
public class SendSmsUtils {

    /**
     * The message is the words in the order given, separated by spaces; null or empty words are
     * left out. Never returns null.
     */
    public static SmsResult sendSMS(String first, String second, String third, String fourth) {
        StringBuilder text = new StringBuilder();
        // Example: ("a", null, "", "b") gives "a b"; all four null or empty gives an empty text.
        for (String word : new String[]{first, second, third, fourth}) {
            if (word != null && !word.isEmpty()) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(word);
            }
        }
        try {
            // No sent or delivery intents, so status 0 only means the phone accepted the message,
            // not that it arrived.
            SmsManager.getDefault().sendTextMessage(AppConstants.SMS_NUMBER, null, text.toString(), null, null);
            return new SmsResult(0, "Your request has been sent by SMS. You will receive a reply shortly.");
        } catch (RuntimeException e) {
            return new SmsResult(1, "The SMS could not be sent: " + e.getMessage());
        }
    }
}

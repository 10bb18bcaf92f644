package com.fenriria.NMC.utils.smsUtils;

/**
 * Outcome of SendSmsUtils.sendSMS: status 0 when the message was handed to the phone, 1 when it
 * could not be, with a message for the user either way.
 */
public class SmsResult {

    /**
     * sendSMS only ever sets 0 or 1.
     */
    private final int smsStatus;
    /**
     * Can end in "null" when the caught exception had no message.
     */
    private final String smsMessage;

    public SmsResult(int smsStatus, String smsMessage) {
        this.smsStatus = smsStatus;
        this.smsMessage = smsMessage;
    }

    public int getSmsStatus() {
        return smsStatus;
    }

    public String getSmsMessage() {
        return smsMessage;
    }
}

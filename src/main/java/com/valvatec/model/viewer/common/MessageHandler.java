/*
 * Callback that receives Android Messages; WeakRefHandler forwards main-looper messages to it.
 */
package com.valvatec.model.viewer.common;

import android.os.Message;

public interface MessageHandler {
	void handleMessage(Message msg);
}

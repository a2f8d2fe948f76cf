/*
 * Main-thread Handler that forwards each message to a MessageHandler it holds only weakly, so
 * queued messages do not keep that receiver reachable; once the receiver is collected, later
 * messages are silently dropped.
 */
package com.valvatec.model.viewer.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

	WeakReference<MessageHandler> messageHandlerRef;

	public WeakRefHandler(MessageHandler messageHandler) {
		super(Looper.getMainLooper());
		this.messageHandlerRef = new WeakReference<>(messageHandler);
	}

	@Override
	public void handleMessage(Message msg) {
		MessageHandler messageHandler = this.messageHandlerRef.get();
		if (messageHandler != null) {
			messageHandler.handleMessage(msg);
		}
	}
}

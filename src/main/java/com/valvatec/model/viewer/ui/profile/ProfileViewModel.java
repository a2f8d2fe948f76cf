/*
 * Forwards logout to the shared UserRepository instance, passing the caller's callback through
 * unchanged so the caller handles both outcomes.
 */
package com.valvatec.model.viewer.ui.profile;

import androidx.lifecycle.ViewModel;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.task.TaskExecCallback;

public class ProfileViewModel extends ViewModel {

    public void logout(TaskExecCallback<Boolean, AppException> callback) {

        UserRepository.getInstance().logout(callback);

    }
}

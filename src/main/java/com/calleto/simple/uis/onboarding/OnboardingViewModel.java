/*
 * View model shared by the onboarding screens. Its one operation passes a push token and device
 * details to UserRepository.registerPnsService and returns that Single unchanged, so subscription
 * and threading are left to the caller.
 */
package com.calleto.simple.uis.onboarding;

import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

public class OnboardingViewModel extends BaseViewModel {
    private UserRepository service;

    public OnboardingViewModel(UserRepository service) {
        this.service = service;
    }

    /**
     * Nothing is sent until the caller subscribes. NotificationRequestActivity picks the
     * schedulers.
     */
    public Single<ApiResponse<Object>> registerPNSToken(String pnsToken, String deviceId, String sdkVersion, String deviceType) {
        return service.registerPnsService(pnsToken, deviceId, sdkVersion, deviceType);
    }
}

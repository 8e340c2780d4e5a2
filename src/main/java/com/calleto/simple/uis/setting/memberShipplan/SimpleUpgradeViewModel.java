/*
 * Holds the upgrade screen's state: the chosen plan index, the loaded user profile, and the
 * membership read from SessionManager when the view model is built. It turns repository Rx calls
 * into LiveData through LiveDataReactiveStreams and logs an analytics event before each cancel,
 * purchase or plan change. The EventTracker is set by field injection after construction.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.models.Membership;
import com.calleto.simple.models.PlanChangeRequest;
import com.calleto.simple.models.PurchaseRequest;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

public class SimpleUpgradeViewModel extends BaseViewModel {
    /**
     * -1 means no plan chosen; 0, 1 and 2 are free, monthly and yearly.
     */
    private int selectedPlan = -1;
    private UserRepository repository;
    private UserProfile userInfo;
    /**
     * Captured once in the constructor. Later SessionManager updates reach it only through
     * setMembership.
     */
    private Membership membership;

    public SimpleUpgradeViewModel(UserRepository repository) {
        this.repository = repository;
        this.membership = SessionManager.getInstance().getUserMembership();
    }

    /**
     * Package-private so SimpleUpgradeViewModel_MembersInjector can assign it.
     */
    EventTracker trackingService;

    /**
     * The cancel event is tracked when this is called. The repository request runs once the
     * returned LiveData gets an active observer.
     */
    public LiveData<Resource<Object>> cancelSubscription() {
        trackingService.stripeCancel(membership.getMembershipType());
        return LiveDataReactiveStreams.fromPublisher(repository.cancelSubscription().toFlowable());
    }

    /**
     * Returned as a Single so the activity chooses the schedulers.
     */
    public Single<Resource<UserProfile>> fetchInfoUser() {
        return repository.fetchInfoUser();
    }

    public LiveData<Resource<Membership>> fetchUserMembershipInfo() {
        return LiveDataReactiveStreams.fromPublisher(repository.getUserMembershipInfo().toFlowable());
    }

    public Membership getMembership() {
        return membership;
    }

    public int getSelectedPlan() {
        return selectedPlan;
    }

    public String getUserEmail() {
        return userInfo == null ? null : userInfo.getEmail();
    }

    /**
     * A null membership counts as freemium, while both premium checks return false on null.
     */
    public boolean isFreemium() {
        return membership == null || membership.isFreemium();
    }

    public boolean isMonthlySubscription() {
        return membership != null && membership.isMonthlyPremium();
    }

    public boolean isYearlySubscription() {
        return membership != null && membership.isYearlyPremium();
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public void setSelectedPlan(int selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public void setUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
    }

    public LiveData<Resource<Object>> stripeSubscribe(PurchaseRequest request) {
        trackingService.stripeSubscribe(request.getPlan());
        return LiveDataReactiveStreams.fromPublisher(repository.stripeSubscribe(request).toFlowable());
    }

    /**
     * The upgrade flag only chooses which event is tracked; the same request is sent either way.
     */
    public LiveData<Resource<Object>> updateSubscription(PlanChangeRequest request, boolean upgrade) {
        if (upgrade)
            trackingService.stripeUpgrade();
        else
            trackingService.stripeDowngrade();
        return LiveDataReactiveStreams.fromPublisher(repository.updateSubscribtion(request).toFlowable());
    }
}

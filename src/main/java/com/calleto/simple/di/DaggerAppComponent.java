/*
 * Builds the application's object graph and hands out per-screen injectors. initialize assigns one
 * Provider per dependency in dependency order: the Application feeds a Context, which feeds the
 * tracker, the HTTP stack, Realm and the repositories; those feed ViewModel providers gathered
 * into a class-keyed map behind one shared ViewModel factory. Alongside these, one Provider per
 * activity or fragment class yields a builder or factory that creates a small subcomponent for
 * that class. injectSimpleApp gives the app class dispatching injectors over a 41-entry class map;
 * when a screen is injected, its runtime class picks a subcomponent, which copies the shared
 * singletons of this component into the screen's fields.
 */
package com.calleto.simple.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.calleto.simple.SimpleApp;
import com.calleto.simple.SimpleAppInjector;
import com.calleto.simple.di2.AccountSettingsFragmentSubcomponent;
import com.calleto.simple.di2.ActivityRecognitionRequestActivitySubcomponent;
import com.calleto.simple.di2.AddCategoryActivitySubcomponent;
import com.calleto.simple.di2.AddManualTripActivitySubcomponent;
import com.calleto.simple.di2.ApiModule;
import com.calleto.simple.di2.ApiModule_ProvideAPIServiceFactory;
import com.calleto.simple.di2.ApiModule_ProvideAPITripServiceFactory;
import com.calleto.simple.di2.ApiModule_ProvideGsonFactory;
import com.calleto.simple.di2.ApiModule_ProvideHttpCacheFactory;
import com.calleto.simple.di2.ApiModule_ProvideOkHttpClientFactory;
import com.calleto.simple.di2.AppLocationManagerFactory;
import com.calleto.simple.di2.AppModule;
import com.calleto.simple.di2.CategoryActivitySubcomponent;
import com.calleto.simple.di2.CategoryRepositoryFactory;
import com.calleto.simple.di2.ChooseCurrencyActivitySubcomponent;
import com.calleto.simple.di2.ChooseLanguageActivitySubcomponent;
import com.calleto.simple.di2.ContextFactory;
import com.calleto.simple.di2.CustomPurposeActivitySubcomponent;
import com.calleto.simple.di2.CustomizedMileageRatesActivitySubcomponent;
import com.calleto.simple.di2.DeleteCategoryActivitySubcomponent;
import com.calleto.simple.di2.DetectionFragmentSubcomponent;
import com.calleto.simple.di2.ForgotPasswordActivitySubcomponent;
import com.calleto.simple.di2.GetBadgesActivitySubcomponent;
import com.calleto.simple.di2.GetStartActivitySubcomponent;
import com.calleto.simple.di2.GooglePlaceRepositoryFactory;
import com.calleto.simple.di2.HelpFragmentSubcomponent;
import com.calleto.simple.di2.LanguageActivitySubcomponent;
import com.calleto.simple.di2.LocationActivitySubcomponent;
import com.calleto.simple.di2.LocationRequestActivitySubcomponent;
import com.calleto.simple.di2.LoggingInterceptorFactory;
import com.calleto.simple.di2.LoginActivitySubcomponent;
import com.calleto.simple.di2.LogoutActivitySubcomponent;
import com.calleto.simple.di2.MembershipUpgradeActivitySubcomponent;
import com.calleto.simple.di2.MenuActivitySubcomponent;
import com.calleto.simple.di2.MileageFragmentSubcomponent;
import com.calleto.simple.di2.MileageRatesActivitySubcomponent;
import com.calleto.simple.di2.MonthSummaryActivitySubcomponent;
import com.calleto.simple.di2.MonthlySummariesFragmentSubcomponent;
import com.calleto.simple.di2.NotificationRequestActivitySubcomponent;
import com.calleto.simple.di2.PremiumActivitySubcomponent;
import com.calleto.simple.di2.ProfileUpdateActivitySubcomponent;
import com.calleto.simple.di2.RealmFactory;
import com.calleto.simple.di2.RepositoryModule;
import com.calleto.simple.di2.ResetPasswordActivitySubcomponent;
import com.calleto.simple.di2.RetrofitFactory;
import com.calleto.simple.di2.SignupActivitySubcomponent;
import com.calleto.simple.di2.SimpleUpgradeActivitySubcomponent;
import com.calleto.simple.di2.SplashActivitySubcomponent;
import com.calleto.simple.di2.SupportActivitySubcomponent;
import com.calleto.simple.di2.SupportSimpleActivitySubcomponent;
import com.calleto.simple.di2.ThemeActivitySubcomponent;
import com.calleto.simple.di2.TrackingServiceFactory;
import com.calleto.simple.di2.TripActivitySubcomponent;
import com.calleto.simple.di2.TripFragmentSubcomponent;
import com.calleto.simple.di2.TripRepositoryFactory;
import com.calleto.simple.di2.TroubleshootActivitySubcomponent;
import com.calleto.simple.di2.UserRepositoryFactory;
import com.calleto.simple.di2.VehicleDetailActivitySubcomponent;
import com.calleto.simple.di2.VehicleSettingActivitySubcomponent;
import com.calleto.simple.di2.ViewModelFactoryFactory;
import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.utils.location.LocationManager;
import com.calleto.simple.repository.CategoryRepository;
import com.calleto.simple.repository.MapRepository;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;
import com.calleto.simple.uis.addtrip.AddManualTripActivity;
import com.calleto.simple.uis.addtrip.AddManualTripActivity_MembersInjector;
import com.calleto.simple.uis.addtrip.AddManualTripViewModel;
import com.calleto.simple.uis.addtrip.AddManualTripViewModel_Factory;
import com.calleto.simple.uis.authen.AuthViewModel;
import com.calleto.simple.uis.authen.AuthenFactory;
import com.calleto.simple.uis.authen.ForgotPasswordActivity;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.authen.ResetPasswordActivity;
import com.calleto.simple.uis.authen.SignupActivity;
import com.calleto.simple.uis.base.BaseActivityMembersInjector;
import com.calleto.simple.uis.base.BaseFragmentMembersInjector;
import com.calleto.simple.uis.category.AddCategoryActivity;
import com.calleto.simple.uis.category.CategoryActivity;
import com.calleto.simple.uis.category.CategoryEditViewModel;
import com.calleto.simple.uis.category.CategoryEditViewModelFactory;
import com.calleto.simple.uis.category.DeleteCategoryActivity;
import com.calleto.simple.uis.detection.DetectionFragment;
import com.calleto.simple.uis.help.HelpFragment;
import com.calleto.simple.uis.help.HelpViewModel;
import com.calleto.simple.uis.help.HelpViewModelFactory;
import com.calleto.simple.uis.home.MileageFragment;
import com.calleto.simple.uis.home.MileageViewModel;
import com.calleto.simple.uis.home.MileageViewModelFactory;
import com.calleto.simple.uis.location.LocationActivity;
import com.calleto.simple.uis.location.SearchLocationViewModel;
import com.calleto.simple.uis.location.SearchLocationViewModel_Factory;
import com.calleto.simple.uis.logout.LogoutActivity;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.menu.MenuActivity_MembersInjector;
import com.calleto.simple.uis.menu.MenuViewModel;
import com.calleto.simple.uis.menu.MenuViewModelFactory;
import com.calleto.simple.uis.onboarding.ActivityRecognitionRequestActivity;
import com.calleto.simple.uis.onboarding.GetStartActivity;
import com.calleto.simple.uis.onboarding.LocationRequestActivity;
import com.calleto.simple.uis.onboarding.NotificationRequestActivity;
import com.calleto.simple.uis.onboarding.OnboardingViewModel;
import com.calleto.simple.uis.onboarding.OnboardingViewModel_Factory;
import com.calleto.simple.uis.onboarding.SplashActivity;
import com.calleto.simple.uis.rates.CustomizedMileageRatesActivity;
import com.calleto.simple.uis.rates.MileageRatesActivity;
import com.calleto.simple.uis.rates.MileageRatesViewModel;
import com.calleto.simple.uis.rates.MileageRatesViewModelFactory;
import com.calleto.simple.uis.setting.AccountSettingsFragment;
import com.calleto.simple.uis.setting.SettingViewModel;
import com.calleto.simple.uis.setting.SettingViewModel_Factory;
import com.calleto.simple.uis.setting.currency.ChooseCurrencyActivity;
import com.calleto.simple.uis.setting.custompurpose.CustomPurposeActivity;
import com.calleto.simple.uis.setting.language.LanguageActivity;
import com.calleto.simple.uis.setting.language.chooselanguage.ChooseLanguageActivity;
import com.calleto.simple.uis.setting.memberShipplan.MembershipUpgradeActivity;
import com.calleto.simple.uis.setting.memberShipplan.PremiumActivity;
import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeActivity;
import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeViewModel;
import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeViewModel_Factory;
import com.calleto.simple.uis.setting.theme.ThemeActivity;
import com.calleto.simple.uis.setting.vehicle.VehicleSettingActivity;
import com.calleto.simple.uis.summary.MonthSummaryActivity;
import com.calleto.simple.uis.summary.MonthlySummariesFragment;
import com.calleto.simple.uis.summary.MonthlySummariesViewModel;
import com.calleto.simple.uis.summary.MonthlySummariesViewModel_Factory;
import com.calleto.simple.uis.support.GetBadgesActivity;
import com.calleto.simple.uis.support.SupportActivity;
import com.calleto.simple.uis.support.SupportViewModel;
import com.calleto.simple.uis.support.SupportViewModel_Factory;
import com.calleto.simple.uis.supportsimple.SupportSimpleActivity;
import com.calleto.simple.uis.trip.TripActivity;
import com.calleto.simple.uis.trip.TripFragment;
import com.calleto.simple.uis.trip.TripViewModel;
import com.calleto.simple.uis.trip.TripViewModelFactory;
import com.calleto.simple.uis.troubleshoot.TroubleshootActivity;
import com.calleto.simple.uis.troubleshoot.TroubleshootActivityMembersInjector;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivityMembersInjector;
import com.calleto.simple.uis.vehicledetail.VehicleDetailActivity;
import com.calleto.simple.uis.vehicledetail.VehicleDetailViewModel;
import com.calleto.simple.uis.vehicledetail.VehicleDetailViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root component: every Provider field is assigned once in initialize and then read by the nested
 * subcomponent classes through appComponent. The raw Provider casts in both class maps and at
 * every injection site are what the unchecked and rawtypes suppression covers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Self reference handed to every nested builder, factory and subcomponent so they can read this
  // component's providers. Field initializers run before the constructor body, so it is already
  // set when initialize creates the anonymous providers that capture it.
  private final DaggerAppComponent appComponent = this;

  // Each subcomponent provider declared from here down returns a new builder or factory on every
  // get() and caches nothing, so no subcomponent object is shared between two injected instances.
  private Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  // Its entry key is GetStartActivity.class; the builder it yields makes a subcomponent filling
  // the three base-activity members.
  private Provider<GetStartActivitySubcomponent.Builder>
      getStartActivitySubcomponentBuilderProvider;

  // Keyed by SignupActivity.class in activityInjectorFactoryMap.
  private Provider<SignupActivitySubcomponent.Builder> signupActivitySubcomponentBuilderProvider;

  // Keyed by LoginActivity.class; the matching builder class appears near the end of the nested
  // types, after the subcomponent it creates.
  private Provider<LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  // Typed as a nested Factory interface instead of Builder. Both kinds expose create(instance) in
  // the nested classes below, and the raw casts let the class map store them side by side.
  private Provider<NotificationRequestActivitySubcomponent.NotificationRequestActivitySubcomponentFactory> notificationRequestActivitySubcomponentFactoryProvider;

  // Keyed by LocationRequestActivity.class; unlike LocationActivity it gets no extra members
  // beyond the base three.
  private Provider<LocationRequestActivitySubcomponent.Builder>
      locationRequestActivitySubcomponentBuilderProvider;

  // Keyed by ActivityRecognitionRequestActivity.class in the dispatcher map.
  private Provider<ActivityRecognitionRequestActivitySubcomponent.Builder>
      activityRecognitionRequestActivitySubcomponentBuilderProvider;

  // Factory-style provider for MenuActivity; its subcomponent injects the location manager in
  // addition to the base members.
  private Provider<MenuActivitySubcomponent.MenuActivitySubcomponentFactory>
      menuActivitySubcomponentFactoryProvider;

  // Keyed by ThemeActivity.class.
  private Provider<ThemeActivitySubcomponent.Builder> themeActivitySubcomponentBuilderProvider;

  // Keyed by LanguageActivity.class; ChooseLanguageActivity has its own separate entry below.
  private Provider<LanguageActivitySubcomponent.Builder>
      languageActivitySubcomponentBuilderProvider;

  // Keyed by ChooseLanguageActivity.class.
  private Provider<ChooseLanguageActivitySubcomponent.Builder>
      chooseLanguageActivitySubcomponentBuilderProvider;

  // Keyed by ChooseCurrencyActivity.class.
  private Provider<ChooseCurrencyActivitySubcomponent.Builder>
      chooseCurrencyActivitySubcomponentBuilderProvider;

  // Keyed by CustomizedMileageRatesActivity.class; MileageRatesActivity uses a separate
  // factory-style provider.
  private Provider<CustomizedMileageRatesActivitySubcomponent.Builder>
      customizedMileageRatesActivitySubcomponentBuilderProvider;

  // Keyed by CategoryActivity.class; add and delete category screens each have their own entry.
  private Provider<CategoryActivitySubcomponent.Builder>
      categoryActivitySubcomponentBuilderProvider;

  // Keyed by AddCategoryActivity.class.
  private Provider<AddCategoryActivitySubcomponent.Builder>
      addCategoryActivitySubcomponentBuilderProvider;

  // Keyed by DeleteCategoryActivity.class.
  private Provider<DeleteCategoryActivitySubcomponent.Builder>
      deleteCategoryActivitySubcomponentBuilderProvider;

  // Keyed by TripActivity.class; TripFragment has its own factory-style provider further down.
  private Provider<TripActivitySubcomponent.Builder> tripActivitySubcomponentBuilderProvider;

  // Keyed by VehicleDetailActivity.class.
  private Provider<VehicleDetailActivitySubcomponent.Builder>
      vehicleDetailActivitySubcomponentBuilderProvider;

  // Keyed by VehicleSettingActivity.class.
  private Provider<VehicleSettingActivitySubcomponent.Builder>
      vehicleSettingActivitySubcomponentBuilderProvider;

  // Keyed by CustomPurposeActivity.class.
  private Provider<CustomPurposeActivitySubcomponent.Builder>
      customPurposeActivitySubcomponentBuilderProvider;

  // Keyed by SupportActivity.class.
  private Provider<SupportActivitySubcomponent.Builder> supportActivitySubcomponentBuilderProvider;

  // Factory-style provider keyed by SupportSimpleActivity.class.
  private Provider<SupportSimpleActivitySubcomponent.SupportSimpleActivitySubcomponentFactory>
      supportSimpleActivitySubcomponentFactoryProvider;

  // Factory-style provider keyed by MileageRatesActivity.class.
  private Provider<MileageRatesActivitySubcomponent.MileageRatesActivitySubcomponentFactory>
      mileageRatesActivitySubcomponentFactoryProvider;

  // Keyed by GetBadgesActivity.class.
  private Provider<GetBadgesActivitySubcomponent.Builder>
      getBadgesActivitySubcomponentBuilderProvider;

  // Keyed by LogoutActivity.class.
  private Provider<LogoutActivitySubcomponent.Builder> logoutActivitySubcomponentBuilderProvider;

  // Keyed by ForgotPasswordActivity.class; ResetPasswordActivity uses a factory-style provider
  // instead.
  private Provider<ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  // Factory-style provider keyed by ResetPasswordActivity.class.
  private Provider<ResetPasswordActivitySubcomponent.ResetPasswordActivitySubcomponentFactory>
      resetPasswordActivitySubcomponentFactoryProvider;

  // Factory-style provider keyed by MonthSummaryActivity.class.
  private Provider<MonthSummaryActivitySubcomponent.MonthSummaryActivitySubcomponentFactory>
      monthSummaryActivitySubcomponentFactoryProvider;

  // Keyed by AddManualTripActivity.class; its subcomponent hands the tracker to two injectors.
  private Provider<AddManualTripActivitySubcomponent.Builder>
      addManualTripActivitySubcomponentBuilderProvider;

  // Keyed by LocationActivity.class.
  private Provider<LocationActivitySubcomponent.Builder>
      locationActivitySubcomponentBuilderProvider;

  // Keyed by ProfileUpdateActivity.class; its subcomponent also injects the location manager.
  private Provider<ProfileUpdateActivitySubcomponent.Builder>
      profileUpdateActivitySubcomponentBuilderProvider;

  // Keyed by TroubleshootActivity.class; its subcomponent also injects the location manager.
  private Provider<TroubleshootActivitySubcomponent.Builder>
      troubleshootActivitySubcomponentBuilderProvider;

  // Factory-style provider keyed by MembershipUpgradeActivity.class.
  private Provider<MembershipUpgradeActivitySubcomponent.MembershipUpgradeActivitySubcomponentFactory>
      membershipUpgradeActivitySubcomponentFactoryProvider;

  // Factory-style provider keyed by PremiumActivity.class.
  private Provider<PremiumActivitySubcomponent.PremiumActivitySubcomponentFactory>
      premiumActivitySubcomponentFactoryProvider;

  // Keyed by SimpleUpgradeActivity.class, the last activity entry in the class map.
  private Provider<SimpleUpgradeActivitySubcomponent.Builder>
      simpleUpgradeActivitySubcomponentBuilderProvider;

  // Fragment providers start here. They sit in the same class map as the activity providers, and
  // the subcomponents they lead to inject only the ViewModel factory and the tracker.
  private Provider<MileageFragmentSubcomponent.Builder> mileageFragmentSubcomponentBuilderProvider;

  // Keyed by AccountSettingsFragment.class.
  private Provider<AccountSettingsFragmentSubcomponent.Builder>
      accountSettingsFragmentSubcomponentBuilderProvider;

  // Factory-style provider keyed by MonthlySummariesFragment.class.
  private Provider<MonthlySummariesFragmentSubcomponent
      .MonthlySummariesFragmentSubcomponentFactory>
      monthlySummariesFragmentSubcomponentFactoryProvider;

  // Keyed by DetectionFragment.class.
  private Provider<DetectionFragmentSubcomponent.Builder>
      detectionFragmentSubcomponentBuilderProvider;

  // Factory-style provider keyed by TripFragment.class.
  private Provider<TripFragmentSubcomponent.TripFragmentSubcomponentFactory>
      tripFragmentSubcomponentFactoryProvider;

  // Keyed by HelpFragment.class, the last of the 41 class-map entries.
  private Provider<HelpFragmentSubcomponent.Builder> helpFragmentSubcomponentBuilderProvider;

  // Wraps the Application given to the builder; it is the root input, feeding the Context, the
  // HTTP cache and the location manager.
  private Provider<Application> ApplicationProvider;

  // Single Context derived from the Application; the tracker, the OkHttp client and every
  // repository take it.
  private Provider<Context> provideContextProvider;

  // Single tracker instance shared by the app class, every activity and fragment injected here,
  // and SimpleUpgradeViewModel.
  private Provider<EventTracker> TrackingServiceProvider;

  // One Gson shared by the Retrofit instance and the trip API service.
  private Provider<com.google.gson.Gson> provideGsonProvider;

  // HTTP cache built from the Application and used only by the OkHttp client.
  private Provider<okhttp3.Cache> provideHttpCacheProvider;

  // Logging interceptor passed to the OkHttp client; it takes no other graph input.
  private Provider<okhttp3.logging.HttpLoggingInterceptor> LoggingInterceptorProvider;

  // One OkHttp client reused by Retrofit, the trip API service and the place repository, so any
  // change to how it is built affects all three.
  private Provider<okhttp3.OkHttpClient> provideOkHttpClientProvider;

  // Retrofit built from Gson and the shared client; only the main API service is created from it.
  private Provider<Retrofit> provideRetrofitProvider;

  // Main API service; user, trip and category repositories all take it.
  private Provider<APIService> provideAPIServiceProvider;

  // One Realm instance, created on the first get(), shared by the user and trip repositories.
  private Provider<io.realm.Realm> provideRealmProvider;

  // Single user repository feeding the onboarding, auth, setting, monthly summaries, menu, support
  // and upgrade ViewModels.
  private Provider<UserRepository> UserRepositoryProvider;

  // ViewModel providers from here on are not wrapped in DoubleCheck, so this component does not
  // cache the ViewModels they return.
  private Provider<OnboardingViewModel> OnboardingViewModelProvider;

  // Registered under AuthViewModel.class in the ViewModel map; its only input is the user
  // repository.
  private Provider<AuthViewModel> AuthenFactoryProvider;

  // Built from Gson and the OkHttp client directly, not from the Retrofit provider that the main
  // API service uses.
  private Provider<APITripService> provideAPITripServiceProvider;

  // Single trip repository; it is the input shared most widely among the ViewModels, used by ten
  // of the fifteen.
  private Provider<TripRepository> TripRepositoryProvider;

  private Provider<MileageViewModel> MileageViewModelFactoryProvider;

  // Single category repository built from Context and the main API service, without Realm.
  private Provider<CategoryRepository> CategoryRepositoryProvider;

  // Registered under CategoryEditViewModel.class; depends only on the category repository.
  private Provider<CategoryEditViewModel> CategoryEditViewModelFactoryProvider;

  // Registered under SettingViewModel.class; takes both the user and trip repositories.
  private Provider<SettingViewModel> SettingViewModelProvider;

  // Registered under MonthlySummariesViewModel.class; takes the trip and user repositories, in
  // that order.
  private Provider<MonthlySummariesViewModel> MonthlySummariesViewModelProvider;

  // Registered under MenuViewModel.class; takes the user and trip repositories.
  private Provider<MenuViewModel> MenuViewModelFactoryProvider;

  private Provider<TripViewModel> TripViewModelFactoryProvider;

  private Provider<VehicleDetailViewModel> VehicleDetailViewModelProvider;

  private Provider<MileageRatesViewModel> MileageRatesViewModelFactoryProvider;

  private Provider<SupportViewModel> SupportViewModelProvider;

  private Provider<AddManualTripViewModel> AddManualTripViewModelProvider;

  private Provider<HelpViewModel> HelpViewModelFactoryProvider;

  // Typed as MapRepository; built from Context and the shared OkHttp client and consumed only by
  // SearchLocationViewModel.
  private Provider<MapRepository> GooglePlaceRepositoryProvider;

  private Provider<SearchLocationViewModel> SearchLocationViewModelProvider;

  private Provider<SimpleUpgradeViewModel> SimpleUpgradeViewModelProvider;

  // Provider of the class-to-provider ViewModel map. Its values are the ViewModel providers
  // themselves, so getting the map builds no ViewModel.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  // Raw Provider; every injection site casts its result to ViewModelProvider.Factory. Being
  // DoubleCheck-wrapped, it gives all screens the same factory object.
  private Provider ViewModelFactoryProvider;

  // Single location manager built from the Application; only the Menu, ProfileUpdate and
  // Troubleshoot subcomponents inject it.
  private Provider<LocationManager> AppLocationManagerProvider;

  // Private, so a component can only come from BuilderImpl.build, which has already checked that
  // an Application was supplied.
  private DaggerAppComponent(
      AppModule appModuleParam,
      RepositoryModule repositoryModuleParam,
      ApiModule apiModuleParam,
      Application ApplicationParam) {
    // All wiring happens in this one call; no provider field is reassigned afterwards.
    initialize(appModuleParam, repositoryModuleParam, apiModuleParam, ApplicationParam);
  }

  // Assigns every provider field in two phases. The subcomponent providers come first and may be
  // in any order, because each reads appComponent only when its get() runs. The dependency
  // providers after them must keep their order: each create call receives the current field value,
  // so a field read before it is assigned would be passed as null and fail on first use. For
  // example, provideRetrofitProvider needs provideGsonProvider and provideOkHttpClientProvider set
  // first, and that client in turn needs Context, cache and interceptor already in place.
  private void initialize(
      final AppModule appModuleParam,
      final RepositoryModule repositoryModuleParam,
      final ApiModule apiModuleParam,
      final Application ApplicationParam) {
    // Anonymous provider: each get() returns a new builder bound to this component, with no
    // caching.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<SplashActivitySubcomponent.Builder>() {
          @Override
          public SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder(appComponent);
          }
        };
    // Same pattern as the splash provider; the only difference is which builder class get()
    // returns.
    this.getStartActivitySubcomponentBuilderProvider =
        new Provider<GetStartActivitySubcomponent.Builder>() {
          @Override
          public GetStartActivitySubcomponent.Builder get() {
            return new GetStartActivitySubcomponentBuilder(appComponent);
          }
        };
    this.signupActivitySubcomponentBuilderProvider =
        new Provider<SignupActivitySubcomponent.Builder>() {
          @Override
          public SignupActivitySubcomponent.Builder get() {
            return new SignupActivitySubcomponentBuilder(appComponent);
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder(appComponent);
          }
        };
    // Factory-style entries are created exactly like builder entries; only the declared interface
    // type differs.
    this.notificationRequestActivitySubcomponentFactoryProvider =
        new Provider<NotificationRequestActivitySubcomponent.NotificationRequestActivitySubcomponentFactory>() {
          @Override
          public NotificationRequestActivitySubcomponent.NotificationRequestActivitySubcomponentFactory get() {
            return new NotificationRequestActivitySubcomponentFactory(appComponent);
          }
        };
    this.locationRequestActivitySubcomponentBuilderProvider =
        new Provider<LocationRequestActivitySubcomponent.Builder>() {
          @Override
          public LocationRequestActivitySubcomponent.Builder get() {
            return new LocationRequestActivitySubcomponentBuilder(appComponent);
          }
        };
    this.activityRecognitionRequestActivitySubcomponentBuilderProvider =
        new Provider<ActivityRecognitionRequestActivitySubcomponent.Builder>() {
          @Override
          public ActivityRecognitionRequestActivitySubcomponent.Builder get() {
            return new ActivityRecognitionRequestActivitySubcomponentBuilder(appComponent);
          }
        };
    // Returns a new MenuActivitySubcomponentFactory per call; the subcomponent it creates adds the
    // location manager to the base members.
    this.menuActivitySubcomponentFactoryProvider =
        new Provider<MenuActivitySubcomponent.MenuActivitySubcomponentFactory>() {
          @Override
          public MenuActivitySubcomponent.MenuActivitySubcomponentFactory get() {
            return new MenuActivitySubcomponentFactory(appComponent);
          }
        };
    this.themeActivitySubcomponentBuilderProvider =
        new Provider<ThemeActivitySubcomponent.Builder>() {
          @Override
          public ThemeActivitySubcomponent.Builder get() {
            return new ThemeActivitySubcomponentBuilder(appComponent);
          }
        };
    this.languageActivitySubcomponentBuilderProvider =
        new Provider<LanguageActivitySubcomponent.Builder>() {
          @Override
          public LanguageActivitySubcomponent.Builder get() {
            return new LanguageActivitySubcomponentBuilder(appComponent);
          }
        };
    this.chooseLanguageActivitySubcomponentBuilderProvider =
        new Provider<ChooseLanguageActivitySubcomponent.Builder>() {
          @Override
          public ChooseLanguageActivitySubcomponent.Builder get() {
            return new ChooseLanguageActivitySubcomponentBuilder(appComponent);
          }
        };
    this.chooseCurrencyActivitySubcomponentBuilderProvider =
        new Provider<ChooseCurrencyActivitySubcomponent.Builder>() {
          @Override
          public ChooseCurrencyActivitySubcomponent.Builder get() {
            return new ChooseCurrencyActivitySubcomponentBuilder(appComponent);
          }
        };
    this.customizedMileageRatesActivitySubcomponentBuilderProvider =
        new Provider<CustomizedMileageRatesActivitySubcomponent.Builder>() {
          @Override
          public CustomizedMileageRatesActivitySubcomponent.Builder get() {
            return new CustomizedMileageRatesActivitySubcomponentBuilder(appComponent);
          }
        };
    this.categoryActivitySubcomponentBuilderProvider =
        new Provider<CategoryActivitySubcomponent.Builder>() {
          @Override
          public CategoryActivitySubcomponent.Builder get() {
            return new CategoryActivitySubcomponentBuilder(appComponent);
          }
        };
    this.addCategoryActivitySubcomponentBuilderProvider =
        new Provider<AddCategoryActivitySubcomponent.Builder>() {
          @Override
          public AddCategoryActivitySubcomponent.Builder get() {
            return new AddCategoryActivitySubcomponentBuilder(appComponent);
          }
        };
    this.deleteCategoryActivitySubcomponentBuilderProvider =
        new Provider<DeleteCategoryActivitySubcomponent.Builder>() {
          @Override
          public DeleteCategoryActivitySubcomponent.Builder get() {
            return new DeleteCategoryActivitySubcomponentBuilder(appComponent);
          }
        };
    // TripActivity's builder; TripFragment is reached through a different, factory-style provider.
    this.tripActivitySubcomponentBuilderProvider =
        new Provider<TripActivitySubcomponent.Builder>() {
          @Override
          public TripActivitySubcomponent.Builder get() {
            return new TripActivitySubcomponentBuilder(appComponent);
          }
        };
    this.vehicleDetailActivitySubcomponentBuilderProvider =
        new Provider<VehicleDetailActivitySubcomponent.Builder>() {
          @Override
          public VehicleDetailActivitySubcomponent.Builder get() {
            return new VehicleDetailActivitySubcomponentBuilder(appComponent);
          }
        };
    this.vehicleSettingActivitySubcomponentBuilderProvider =
        new Provider<VehicleSettingActivitySubcomponent.Builder>() {
          @Override
          public VehicleSettingActivitySubcomponent.Builder get() {
            return new VehicleSettingActivitySubcomponentBuilder(appComponent);
          }
        };
    this.customPurposeActivitySubcomponentBuilderProvider =
        new Provider<CustomPurposeActivitySubcomponent.Builder>() {
          @Override
          public CustomPurposeActivitySubcomponent.Builder get() {
            return new CustomPurposeActivitySubcomponentBuilder(appComponent);
          }
        };
    this.supportActivitySubcomponentBuilderProvider =
        new Provider<SupportActivitySubcomponent.Builder>() {
          @Override
          public SupportActivitySubcomponent.Builder get() {
            return new SupportActivitySubcomponentBuilder(appComponent);
          }
        };
    this.supportSimpleActivitySubcomponentFactoryProvider =
        new Provider<SupportSimpleActivitySubcomponent.SupportSimpleActivitySubcomponentFactory>() {
          @Override
          public SupportSimpleActivitySubcomponent.SupportSimpleActivitySubcomponentFactory get() {
            return new SupportSimpleActivitySubcomponentFactory(appComponent);
          }
        };
    this.mileageRatesActivitySubcomponentFactoryProvider =
        new Provider<MileageRatesActivitySubcomponent.MileageRatesActivitySubcomponentFactory>() {
          @Override
          public MileageRatesActivitySubcomponent.MileageRatesActivitySubcomponentFactory get() {
            return new MileageRatesActivitySubcomponentFactory(appComponent);
          }
        };
    this.getBadgesActivitySubcomponentBuilderProvider =
        new Provider<GetBadgesActivitySubcomponent.Builder>() {
          @Override
          public GetBadgesActivitySubcomponent.Builder get() {
            return new GetBadgesActivitySubcomponentBuilder(appComponent);
          }
        };
    this.logoutActivitySubcomponentBuilderProvider =
        new Provider<LogoutActivitySubcomponent.Builder>() {
          @Override
          public LogoutActivitySubcomponent.Builder get() {
            return new LogoutActivitySubcomponentBuilder(appComponent);
          }
        };
    this.forgotPasswordActivitySubcomponentBuilderProvider =
        new Provider<ForgotPasswordActivitySubcomponent.Builder>() {
          @Override
          public ForgotPasswordActivitySubcomponent.Builder get() {
            return new ForgotPasswordActivitySubcomponentBuilder(appComponent);
          }
        };
    // ResetPassword uses the factory form while ForgotPassword above uses the builder form;
    // callers see no difference, since both go through create(instance).
    this.resetPasswordActivitySubcomponentFactoryProvider =
        new Provider<ResetPasswordActivitySubcomponent.ResetPasswordActivitySubcomponentFactory>() {
          @Override
          public ResetPasswordActivitySubcomponent.ResetPasswordActivitySubcomponentFactory get() {
            return new ResetPasswordActivitySubcomponentFactory(appComponent);
          }
        };
    this.monthSummaryActivitySubcomponentFactoryProvider =
        new Provider<MonthSummaryActivitySubcomponent.MonthSummaryActivitySubcomponentFactory>() {
          @Override
          public MonthSummaryActivitySubcomponent.MonthSummaryActivitySubcomponentFactory get() {
            return new MonthSummaryActivitySubcomponentFactory(appComponent);
          }
        };
    this.addManualTripActivitySubcomponentBuilderProvider =
        new Provider<AddManualTripActivitySubcomponent.Builder>() {
          @Override
          public AddManualTripActivitySubcomponent.Builder get() {
            return new AddManualTripActivitySubcomponentBuilder(appComponent);
          }
        };
    this.locationActivitySubcomponentBuilderProvider =
        new Provider<LocationActivitySubcomponent.Builder>() {
          @Override
          public LocationActivitySubcomponent.Builder get() {
            return new LocationActivitySubcomponentBuilder(appComponent);
          }
        };
    // Leads to a subcomponent that injects four members rather than three.
    this.profileUpdateActivitySubcomponentBuilderProvider =
        new Provider<ProfileUpdateActivitySubcomponent.Builder>() {
          @Override
          public ProfileUpdateActivitySubcomponent.Builder get() {
            return new ProfileUpdateActivitySubcomponentBuilder(appComponent);
          }
        };
    // Like ProfileUpdate, the subcomponent behind this provider also injects the location manager.
    this.troubleshootActivitySubcomponentBuilderProvider =
        new Provider<TroubleshootActivitySubcomponent.Builder>() {
          @Override
          public TroubleshootActivitySubcomponent.Builder get() {
            return new TroubleshootActivitySubcomponentBuilder(appComponent);
          }
        };
    this.membershipUpgradeActivitySubcomponentFactoryProvider =
        new Provider<MembershipUpgradeActivitySubcomponent.MembershipUpgradeActivitySubcomponentFactory>() {
          @Override
          public MembershipUpgradeActivitySubcomponent.MembershipUpgradeActivitySubcomponentFactory get() {
            return new MembershipUpgradeActivitySubcomponentFactory(appComponent);
          }
        };
    this.premiumActivitySubcomponentFactoryProvider =
        new Provider<PremiumActivitySubcomponent.PremiumActivitySubcomponentFactory>() {
          @Override
          public PremiumActivitySubcomponent.PremiumActivitySubcomponentFactory get() {
            return new PremiumActivitySubcomponentFactory(appComponent);
          }
        };
    this.simpleUpgradeActivitySubcomponentBuilderProvider =
        new Provider<SimpleUpgradeActivitySubcomponent.Builder>() {
          @Override
          public SimpleUpgradeActivitySubcomponent.Builder get() {
            return new SimpleUpgradeActivitySubcomponentBuilder(appComponent);
          }
        };
    // First fragment provider; from here on get() returns fragment builders or factories whose
    // subcomponents inject only two members.
    this.mileageFragmentSubcomponentBuilderProvider =
        new Provider<MileageFragmentSubcomponent.Builder>() {
          @Override
          public MileageFragmentSubcomponent.Builder get() {
            return new MileageFragmentSubcomponentBuilder(appComponent);
          }
        };
    this.accountSettingsFragmentSubcomponentBuilderProvider =
        new Provider<AccountSettingsFragmentSubcomponent.Builder>() {
          @Override
          public AccountSettingsFragmentSubcomponent.Builder get() {
            return new AccountSettingsFragmentSubcomponentBuilder(appComponent);
          }
        };
    // Factory-style provider for MonthlySummariesFragment; the long qualified type is the nested
    // Factory interface.
    this.monthlySummariesFragmentSubcomponentFactoryProvider =
        new Provider<MonthlySummariesFragmentSubcomponent
            .MonthlySummariesFragmentSubcomponentFactory>() {
          @Override
          public MonthlySummariesFragmentSubcomponent
                  .MonthlySummariesFragmentSubcomponentFactory
              get() {
            return new MonthlySummariesFragmentSubcomponentFactory(appComponent);
          }
        };
    this.detectionFragmentSubcomponentBuilderProvider =
        new Provider<DetectionFragmentSubcomponent.Builder>() {
          @Override
          public DetectionFragmentSubcomponent.Builder get() {
            return new DetectionFragmentSubcomponentBuilder(appComponent);
          }
        };
    this.tripFragmentSubcomponentFactoryProvider =
        new Provider<TripFragmentSubcomponent.TripFragmentSubcomponentFactory>() {
          @Override
          public TripFragmentSubcomponent.TripFragmentSubcomponentFactory get() {
            return new TripFragmentSubcomponentFactory(appComponent);
          }
        };
    // Last subcomponent provider; everything after it depends on module inputs and must follow
    // dependency order.
    this.helpFragmentSubcomponentBuilderProvider =
        new Provider<HelpFragmentSubcomponent.Builder>() {
          @Override
          public HelpFragmentSubcomponent.Builder get() {
            return new HelpFragmentSubcomponentBuilder(appComponent);
          }
        };
    // InstanceFactory returns this same Application from every get(); BuilderImpl has already
    // rejected a null one.
    this.ApplicationProvider = InstanceFactory.create(ApplicationParam);
    // DoubleCheck calls the module factory on the first get() only and returns that cached Context
    // afterwards, giving one Context for the whole component.
    this.provideContextProvider =
        DoubleCheck.provider(ContextFactory.create(appModuleParam, ApplicationProvider));
    // Needs provideContextProvider assigned on the line above.
    this.TrackingServiceProvider =
        DoubleCheck.provider(TrackingServiceFactory.create(appModuleParam, provideContextProvider));
    // Gson has no graph inputs, so it could be placed anywhere before Retrofit and the trip API
    // service.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModuleParam));
    // The cache depends on the Application provider, not on the derived Context.
    this.provideHttpCacheProvider =
        DoubleCheck.provider(ApiModule_ProvideHttpCacheFactory.create(apiModuleParam, ApplicationProvider));
    // The interceptor has no graph inputs; it only has to precede the OkHttp client.
    this.LoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(apiModuleParam));
    // Takes the Context, cache and interceptor providers assigned above; moving this line above
    // any of them would pass a null provider.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(
                apiModuleParam, provideContextProvider, provideHttpCacheProvider, LoggingInterceptorProvider));
    // Combines the shared Gson and OkHttp client; DoubleCheck keeps a single Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(apiModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    // The main API service comes from Retrofit, so Retrofit must already be assigned.
    this.provideAPIServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideAPIServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    // Realm takes only the module; DoubleCheck makes the user and trip repositories receive the
    // same Realm object.
    this.provideRealmProvider = DoubleCheck.provider(RealmFactory.create(appModuleParam));
    // Needs Context, the main API service and Realm, all assigned above.
    this.UserRepositoryProvider =
        DoubleCheck.provider(
            UserRepositoryFactory.create(
                repositoryModuleParam, provideContextProvider, provideAPIServiceProvider, provideRealmProvider));
    // Not DoubleCheck-wrapped, so this component adds no caching on top of the ViewModel factory;
    // its only input is the user repository.
    this.OnboardingViewModelProvider = OnboardingViewModel_Factory.create(UserRepositoryProvider);
    // Auth ViewModel provider built over the same user repository as onboarding.
    this.AuthenFactoryProvider = AuthenFactory.create(UserRepositoryProvider);
    // Second API service built from Gson and the OkHttp client, bypassing the Retrofit provider.
    this.provideAPITripServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAPITripServiceFactory.create(
                apiModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    // Trip repository takes five inputs: Context, both API services and Realm, plus the module;
    // all four providers must be assigned above this point.
    this.TripRepositoryProvider =
        DoubleCheck.provider(
            TripRepositoryFactory.create(
                repositoryModuleParam,
                provideContextProvider,
                provideAPIServiceProvider,
                provideAPITripServiceProvider,
                provideRealmProvider));
    // Provider for MileageViewModel, needing only the trip repository.
    this.MileageViewModelFactoryProvider = MileageViewModelFactory.create(TripRepositoryProvider);
    // Category repository built from Context and the main API service only.
    this.CategoryRepositoryProvider =
        DoubleCheck.provider(
            CategoryRepositoryFactory.create(
                repositoryModuleParam, provideContextProvider, provideAPIServiceProvider));
    // Must come after the category repository, its only input.
    this.CategoryEditViewModelFactoryProvider =
        CategoryEditViewModelFactory.create(CategoryRepositoryProvider);
    // Argument order matters to the factory: user repository first, then trip repository.
    this.SettingViewModelProvider =
        SettingViewModel_Factory.create(UserRepositoryProvider, TripRepositoryProvider);
    // Here the order is reversed relative to SettingViewModel: trip repository first, then user
    // repository.
    this.MonthlySummariesViewModelProvider =
        MonthlySummariesViewModel_Factory.create(TripRepositoryProvider, UserRepositoryProvider);
    // User repository first, trip repository second, as in SettingViewModel.
    this.MenuViewModelFactoryProvider =
        MenuViewModelFactory.create(UserRepositoryProvider, TripRepositoryProvider);
    // TripViewModel, VehicleDetailViewModel and MileageRatesViewModel providers each take only the
    // trip repository.
    this.TripViewModelFactoryProvider = TripViewModelFactory.create(TripRepositoryProvider);
    this.VehicleDetailViewModelProvider = VehicleDetailViewModel_Factory.create(TripRepositoryProvider);
    this.MileageRatesViewModelFactoryProvider =
        MileageRatesViewModelFactory.create(TripRepositoryProvider);
    // Support's ViewModel depends only on the user repository.
    this.SupportViewModelProvider = SupportViewModel_Factory.create(UserRepositoryProvider);
    // Manual trip entry uses the trip repository alone.
    this.AddManualTripViewModelProvider =
        AddManualTripViewModel_Factory.create(TripRepositoryProvider);
    // Help's ViewModel reads from the trip repository.
    this.HelpViewModelFactoryProvider = HelpViewModelFactory.create(TripRepositoryProvider);
    // Place repository built from Context and the shared OkHttp client; it must precede
    // SearchLocationViewModel.
    this.GooglePlaceRepositoryProvider =
        DoubleCheck.provider(
            GooglePlaceRepositoryFactory.create(
                repositoryModuleParam, provideContextProvider, provideOkHttpClientProvider));
    // The only ViewModel that takes the place repository; it also needs the trip repository.
    this.SearchLocationViewModelProvider =
        SearchLocationViewModel_Factory.create(TripRepositoryProvider, GooglePlaceRepositoryProvider);
    // The only ViewModel that takes the tracker, alongside the user repository.
    this.SimpleUpgradeViewModelProvider =
        SimpleUpgradeViewModel_Factory.create(UserRepositoryProvider, TrackingServiceProvider);
    // Builder sized for exactly 15 entries, one per ViewModel class. Each key is the class a
    // screen asks for; each value is that ViewModel's provider, raw-cast so the map can hold
    // Provider<ViewModel>. A ViewModel class not put here has no provider in this map, and every
    // provider put here must already be assigned above.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(15)
            .put(OnboardingViewModel.class, (Provider) OnboardingViewModelProvider)
            .put(AuthViewModel.class, (Provider) AuthenFactoryProvider)
            .put(MileageViewModel.class, (Provider) MileageViewModelFactoryProvider)
            .put(CategoryEditViewModel.class, (Provider) CategoryEditViewModelFactoryProvider)
            .put(SettingViewModel.class, (Provider) SettingViewModelProvider)
            .put(
                MonthlySummariesViewModel.class,
                (Provider) MonthlySummariesViewModelProvider)
            .put(MenuViewModel.class, (Provider) MenuViewModelFactoryProvider)
            .put(TripViewModel.class, (Provider) TripViewModelFactoryProvider)
            .put(VehicleDetailViewModel.class, (Provider) VehicleDetailViewModelProvider)
            .put(MileageRatesViewModel.class, (Provider) MileageRatesViewModelFactoryProvider)
            .put(SupportViewModel.class, (Provider) SupportViewModelProvider)
            .put(AddManualTripViewModel.class, (Provider) AddManualTripViewModelProvider)
            .put(HelpViewModel.class, (Provider) HelpViewModelFactoryProvider)
            .put(SearchLocationViewModel.class, (Provider) SearchLocationViewModelProvider)
            .put(SimpleUpgradeViewModel.class, (Provider) SimpleUpgradeViewModelProvider)
            .build();
    // The single ViewModel factory wraps the map provider; DoubleCheck means every screen's cast
    // receives the same factory.
    this.ViewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Location manager built from the Application; placed last since nothing in initialize depends
    // on it.
    this.AppLocationManagerProvider = DoubleCheck.provider(AppLocationManagerFactory.create(appModuleParam, ApplicationProvider));
  }

  // Sets three members on the app: an activity dispatcher, the shared tracker and a fragment
  // dispatcher. Both dispatchers are new objects over separately built copies of the same 41-entry
  // map, so each one holds entries for both activity and fragment classes.
  private SimpleApp injectSimpleApp(SimpleApp instance) {
    // A new dispatcher is built for this call; it does not store or reuse any earlier one.
    SimpleAppInjector.injectDispatchingAndroidInjector(instance, activityInjector());
    // Same cached tracker that every activity and fragment subcomponent injects later.
    SimpleAppInjector.injectTrackingService(instance, TrackingServiceProvider.get());
    // Built from the same class map as the activity dispatcher, typed for Object.
    SimpleAppInjector.injectAndroidInjector(instance, fragmentInjector());
    return instance;
  }

  // Pairs the class-keyed map with an empty string-keyed map, so lookups depend only on the
  // injected object's runtime class.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactoryMap(), ImmutableMap.of());
  }

  // Builds a new immutable map on each call; the provider values are the same fields every time,
  // so the maps differ only as objects. The expected size of 41 matches 35 activity classes plus 6
  // fragment classes. ImmutableMap's builder rejects a duplicate key when build() runs, so
  // registering one class twice throws the first time this method is called.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactoryMap() {
    // Example lookup: MenuActivity.class maps to menuActivitySubcomponentFactoryProvider; its
    // get() makes a MenuActivitySubcomponentFactory whose create returns the subcomponent that
    // fills the activity's four members.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(41)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(GetStartActivity.class, (Provider) getStartActivitySubcomponentBuilderProvider)
        .put(SignupActivity.class, (Provider) signupActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(
            NotificationRequestActivity.class,
            (Provider) notificationRequestActivitySubcomponentFactoryProvider)
        .put(
            LocationRequestActivity.class,
            (Provider) locationRequestActivitySubcomponentBuilderProvider)
        .put(
            ActivityRecognitionRequestActivity.class,
            (Provider) activityRecognitionRequestActivitySubcomponentBuilderProvider)
        .put(MenuActivity.class, (Provider) menuActivitySubcomponentFactoryProvider)
        .put(ThemeActivity.class, (Provider) themeActivitySubcomponentBuilderProvider)
        .put(LanguageActivity.class, (Provider) languageActivitySubcomponentBuilderProvider)
        .put(ChooseLanguageActivity.class, (Provider) chooseLanguageActivitySubcomponentBuilderProvider)
        .put(ChooseCurrencyActivity.class, (Provider) chooseCurrencyActivitySubcomponentBuilderProvider)
        .put(
            CustomizedMileageRatesActivity.class,
            (Provider) customizedMileageRatesActivitySubcomponentBuilderProvider)
        .put(CategoryActivity.class, (Provider) categoryActivitySubcomponentBuilderProvider)
        .put(AddCategoryActivity.class, (Provider) addCategoryActivitySubcomponentBuilderProvider)
        .put(
            DeleteCategoryActivity.class,
            (Provider) deleteCategoryActivitySubcomponentBuilderProvider)
        .put(TripActivity.class, (Provider) tripActivitySubcomponentBuilderProvider)
        .put(
            VehicleDetailActivity.class,
            (Provider) vehicleDetailActivitySubcomponentBuilderProvider)
        .put(
            VehicleSettingActivity.class,
            (Provider) vehicleSettingActivitySubcomponentBuilderProvider)
        .put(
            CustomPurposeActivity.class,
            (Provider) customPurposeActivitySubcomponentBuilderProvider)
        .put(SupportActivity.class, (Provider) supportActivitySubcomponentBuilderProvider)
        .put(SupportSimpleActivity.class, (Provider) supportSimpleActivitySubcomponentFactoryProvider)
        .put(MileageRatesActivity.class, (Provider) mileageRatesActivitySubcomponentFactoryProvider)
        .put(GetBadgesActivity.class, (Provider) getBadgesActivitySubcomponentBuilderProvider)
        .put(LogoutActivity.class, (Provider) logoutActivitySubcomponentBuilderProvider)
        .put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentBuilderProvider)
        .put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubcomponentFactoryProvider)
        .put(
            MonthSummaryActivity.class,
            (Provider) monthSummaryActivitySubcomponentFactoryProvider)
        .put(AddManualTripActivity.class, (Provider) addManualTripActivitySubcomponentBuilderProvider)
        .put(LocationActivity.class, (Provider) locationActivitySubcomponentBuilderProvider)
        .put(
            ProfileUpdateActivity.class,
            (Provider) profileUpdateActivitySubcomponentBuilderProvider)
        .put(
            TroubleshootActivity.class,
            (Provider) troubleshootActivitySubcomponentBuilderProvider)
        .put(
            MembershipUpgradeActivity.class,
            (Provider) membershipUpgradeActivitySubcomponentFactoryProvider)
        .put(PremiumActivity.class, (Provider) premiumActivitySubcomponentFactoryProvider)
        .put(
            SimpleUpgradeActivity.class,
            (Provider) simpleUpgradeActivitySubcomponentBuilderProvider)
        .put(MileageFragment.class, (Provider) mileageFragmentSubcomponentBuilderProvider)
        .put(
            AccountSettingsFragment.class,
            (Provider) accountSettingsFragmentSubcomponentBuilderProvider)
        .put(
            MonthlySummariesFragment.class,
            (Provider) monthlySummariesFragmentSubcomponentFactoryProvider)
        .put(DetectionFragment.class, (Provider) detectionFragmentSubcomponentBuilderProvider)
        .put(TripFragment.class, (Provider) tripFragmentSubcomponentFactoryProvider)
        .put(HelpFragment.class, (Provider) helpFragmentSubcomponentBuilderProvider)
        .build();
  }

  // Same map and empty string map as activityInjector, typed for Object so the app class can
  // dispatch any instance; activity classes remain among its keys.
  private DispatchingAndroidInjector<Object> fragmentInjector() {
    // A new dispatcher and a new map on every call, just as activityInjector does.
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactoryMap(), ImmutableMap.of());
  }

  // Collects the single required input. Each build() creates fresh AppModule, RepositoryModule and
  // ApiModule objects and a new component, so two builds give two independent sets of singletons.
  private static final class BuilderImpl implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() checks it.
     */
    private Application application;

    /**
     * Records the Application that becomes the graph's root.
     */
    @Override
    public AppComponent.Builder application(Application application) {
      // checkNotNull throws at once on null, so a null Application fails here rather than later in
      // build().
      this.application = Preconditions.checkNotNull(application);
      // Returns this builder so the call can be chained into build().
      return this;
    }

    /**
     * Creates the component from the recorded Application and three new module objects.
     */
    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Application if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Module constructors take no arguments; only the Application carries outside state into the
      // graph.
      return new DaggerAppComponent(
          new AppModule(),
          new RepositoryModule(),
          new ApiModule(),
          application);
    }
  }

  // Holds only the parent component; create checks the activity is non-null and returns a
  // subcomponent for it.
  private static final class GetBadgesActivitySubcomponentBuilder
      implements GetBadgesActivitySubcomponent.Builder {
    /**
     * Parent reference passed on unchanged to the subcomponent it creates.
     */
    private final DaggerAppComponent appComponent;

    private GetBadgesActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Called by the dispatcher after it matches GetBadgesActivity.class in the class map.
     */
    @Override
    public GetBadgesActivitySubcomponent create(GetBadgesActivity instance) {
      // A null activity throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      // A new subcomponent per call, carrying only the parent.
      return new GetBadgesActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Its constructor keeps only the parent; inject works on whatever instance it is given.
  private static final class GetBadgesActivitySubcomponentImpl
      implements GetBadgesActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private GetBadgesActivitySubcomponentImpl(
        DaggerAppComponent appComponent, GetBadgesActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Fills the three base-activity members in this order: a new fragment dispatcher, the shared
     * ViewModel factory cast from the raw provider, and the shared tracker. Returns the same
     * instance it received.
     */
    private GetBadgesActivity injectGetBadgesActivity(GetBadgesActivity instance) {
      // The dispatcher is built fresh for this activity rather than taken from a cached field.
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      // The raw provider's value is cast here; every screen gets the same DoubleCheck-cached
      // factory.
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    /**
     * Builds a new fragment dispatcher over the parent's full 41-entry map on each call, so
     * fragments hosted by this activity resolve through the same class keys as activities.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    /**
     * Entry point from the dispatcher; it discards the returned instance from the helper.
     */
    @Override
    public void inject(GetBadgesActivity instance) {
      injectGetBadgesActivity(instance);
    }
  }

  // Builder for VehicleDetailActivity; same null check and creation steps as the other activity
  // builders.
  private static final class VehicleDetailActivitySubcomponentBuilder
      implements VehicleDetailActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private VehicleDetailActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleDetailActivitySubcomponent create(VehicleDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VehicleDetailActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for VehicleDetailActivity; injects only the three base-activity members.
  private static final class VehicleDetailActivitySubcomponentImpl
      implements VehicleDetailActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private VehicleDetailActivitySubcomponentImpl(
        DaggerAppComponent appComponent, VehicleDetailActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Order of the three calls mirrors the other activities; none of the members depends on
     * another at injection time here.
     */
    private VehicleDetailActivity injectVehicleDetailActivity(VehicleDetailActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    /**
     * Like every activity subcomponent, it resolves fragments from the parent's combined class
     * map.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(VehicleDetailActivity instance) {
      injectVehicleDetailActivity(instance);
    }
  }

  // Builder for LogoutActivity, reached through the LogoutActivity.class map entry.
  private static final class LogoutActivitySubcomponentBuilder
      implements LogoutActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LogoutActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogoutActivitySubcomponent create(LogoutActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LogoutActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for LogoutActivity with the three base members only.
  private static final class LogoutActivitySubcomponentImpl
      implements LogoutActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LogoutActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LogoutActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Injects the fragment dispatcher, ViewModel factory and tracker into the logout screen.
     */
    private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(LogoutActivity instance) {
      injectLogoutActivity(instance);
    }
  }

  // Builder for ForgotPasswordActivity.
  private static final class ForgotPasswordActivitySubcomponentBuilder
      implements ForgotPasswordActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ForgotPasswordActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ForgotPasswordActivitySubcomponent create(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ForgotPasswordActivity; keeps only the parent.
  private static final class ForgotPasswordActivitySubcomponentImpl
      implements ForgotPasswordActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ForgotPasswordActivitySubcomponentImpl(
        DaggerAppComponent appComponent,
        ForgotPasswordActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Same three base members as the other authentication screens.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ForgotPasswordActivity instance) {
      injectForgotPasswordActivity(instance);
    }
  }

  // Factory-style creator for SupportSimpleActivity; its create follows the same non-null check
  // and construction as the builders.
  private static final class SupportSimpleActivitySubcomponentFactory
      implements SupportSimpleActivitySubcomponent.SupportSimpleActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private SupportSimpleActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SupportSimpleActivitySubcomponent create(SupportSimpleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SupportSimpleActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for SupportSimpleActivity with only the base members.
  private static final class SupportSimpleActivitySubcomponentImpl
      implements SupportSimpleActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SupportSimpleActivitySubcomponentImpl(
        DaggerAppComponent appComponent, SupportSimpleActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Fills the dispatcher, factory and tracker; SupportActivity's subcomponent does the same
     * independently.
     */
    private SupportSimpleActivity injectSupportSimpleActivity(SupportSimpleActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(SupportSimpleActivity instance) {
      injectSupportSimpleActivity(instance);
    }
  }

  // Builder for CustomizedMileageRatesActivity; the subcomponent it creates is declared after the
  // login subcomponent.
  private static final class CustomizedMileageRatesActivitySubcomponentBuilder
      implements CustomizedMileageRatesActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CustomizedMileageRatesActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CustomizedMileageRatesActivitySubcomponent create(
        CustomizedMileageRatesActivity instance) {
      // Rejects a null activity before constructing the subcomponent.
      Preconditions.checkNotNull(instance);
      return new CustomizedMileageRatesActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for LoginActivity; its builder is declared further down but behaves the same way.
  private static final class LoginActivitySubcomponentImpl
      implements LoginActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LoginActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LoginActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Login receives the three base members and nothing else.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }
  }

  // Subcomponent for CustomizedMileageRatesActivity.
  private static final class CustomizedMileageRatesActivitySubcomponentImpl
      implements CustomizedMileageRatesActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private CustomizedMileageRatesActivitySubcomponentImpl(
        DaggerAppComponent appComponent,
        CustomizedMileageRatesActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Injects the base members; the mileage rates ViewModel is reached through the shared factory,
     * not injected directly.
     */
    private CustomizedMileageRatesActivity injectCustomizedMileageRatesActivity(
        CustomizedMileageRatesActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(CustomizedMileageRatesActivity instance) {
      injectCustomizedMileageRatesActivity(instance);
    }
  }

  // Builder for CategoryActivity.
  private static final class CategoryActivitySubcomponentBuilder
      implements CategoryActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CategoryActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryActivitySubcomponent create(CategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for CategoryActivity; the category ViewModel arrives through the shared factory.
  private static final class CategoryActivitySubcomponentImpl
      implements CategoryActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private CategoryActivitySubcomponentImpl(
        DaggerAppComponent appComponent, CategoryActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Three base members, same order as every other activity.
     */
    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(CategoryActivity instance) {
      injectCategoryActivity(instance);
    }
  }

  // Builder for AddCategoryActivity.
  private static final class AddCategoryActivitySubcomponentBuilder
      implements AddCategoryActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AddCategoryActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AddCategoryActivitySubcomponent create(AddCategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddCategoryActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for AddCategoryActivity.
  private static final class AddCategoryActivitySubcomponentImpl
      implements AddCategoryActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private AddCategoryActivitySubcomponentImpl(
        DaggerAppComponent appComponent, AddCategoryActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; no category repository is injected directly.
     */
    private AddCategoryActivity injectAddCategoryActivity(AddCategoryActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(AddCategoryActivity instance) {
      injectAddCategoryActivity(instance);
    }
  }

  // Builder for ProfileUpdateActivity.
  private static final class ProfileUpdateActivitySubcomponentBuilder
      implements ProfileUpdateActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ProfileUpdateActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileUpdateActivitySubcomponent create(ProfileUpdateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileUpdateActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ProfileUpdateActivity; injects four members.
  private static final class ProfileUpdateActivitySubcomponentImpl
      implements ProfileUpdateActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileUpdateActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ProfileUpdateActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Adds a fourth member after the base three, through the activity's own injector helper.
     */
    private ProfileUpdateActivity injectProfileUpdateActivity(ProfileUpdateActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      // The DoubleCheck-cached location manager, the same object given to the Menu and
      // Troubleshoot screens.
      ProfileUpdateActivityMembersInjector.injectAppLocationManager(instance, appComponent.AppLocationManagerProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ProfileUpdateActivity instance) {
      injectProfileUpdateActivity(instance);
    }
  }

  // Builder for ChooseLanguageActivity; its subcomponent class appears later, after the activity
  // recognition subcomponent.
  private static final class ChooseLanguageActivitySubcomponentBuilder
      implements ChooseLanguageActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ChooseLanguageActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChooseLanguageActivitySubcomponent create(ChooseLanguageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChooseLanguageActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Builder for TroubleshootActivity.
  private static final class TroubleshootActivitySubcomponentBuilder
      implements TroubleshootActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TroubleshootActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TroubleshootActivitySubcomponent create(TroubleshootActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TroubleshootActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for TroubleshootActivity; injects four members.
  private static final class TroubleshootActivitySubcomponentImpl
      implements TroubleshootActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private TroubleshootActivitySubcomponentImpl(
        DaggerAppComponent appComponent, TroubleshootActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base three members first, then the location manager through the troubleshoot-specific
     * helper.
     */
    private TroubleshootActivity injectTroubleshootActivity(TroubleshootActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      // Shares the single location manager instance with ProfileUpdate and Menu.
      TroubleshootActivityMembersInjector.injectAppLocationManager(instance, appComponent.AppLocationManagerProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(TroubleshootActivity instance) {
      injectTroubleshootActivity(instance);
    }
  }

  // Factory-style creator for MenuActivity.
  private static final class MenuActivitySubcomponentFactory
      implements MenuActivitySubcomponent.MenuActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private MenuActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MenuActivitySubcomponent create(MenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MenuActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for MenuActivity; injects four members.
  private static final class MenuActivitySubcomponentImpl implements MenuActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private MenuActivitySubcomponentImpl(
        DaggerAppComponent appComponent, MenuActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members first, then the location manager via the menu's own injector helper.
     */
    private MenuActivity injectMenuActivity(MenuActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      // Same cached location manager as the other two screens that take it.
      MenuActivity_MembersInjector.injectAppLocationManager(instance, appComponent.AppLocationManagerProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(MenuActivity instance) {
      injectMenuActivity(instance);
    }
  }

  // Builder for ActivityRecognitionRequestActivity.
  private static final class ActivityRecognitionRequestActivitySubcomponentBuilder
      implements ActivityRecognitionRequestActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ActivityRecognitionRequestActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRecognitionRequestActivitySubcomponent create(
        ActivityRecognitionRequestActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ActivityRecognitionRequestActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ActivityRecognitionRequestActivity with only the base members.
  private static final class ActivityRecognitionRequestActivitySubcomponentImpl
      implements ActivityRecognitionRequestActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ActivityRecognitionRequestActivitySubcomponentImpl(
        DaggerAppComponent appComponent,
        ActivityRecognitionRequestActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Injects the dispatcher, factory and tracker into the activity recognition request screen.
     */
    private ActivityRecognitionRequestActivity injectActivityRecognitionRequestActivity(
        ActivityRecognitionRequestActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ActivityRecognitionRequestActivity instance) {
      injectActivityRecognitionRequestActivity(instance);
    }
  }

  // Subcomponent for ChooseLanguageActivity, created by the builder declared earlier.
  private static final class ChooseLanguageActivitySubcomponentImpl
      implements ChooseLanguageActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ChooseLanguageActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ChooseLanguageActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; language choice logic lives behind the shared ViewModel factory.
     */
    private ChooseLanguageActivity injectChooseLanguageActivity(ChooseLanguageActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ChooseLanguageActivity instance) {
      injectChooseLanguageActivity(instance);
    }
  }

  // Builder for LanguageActivity.
  private static final class LanguageActivitySubcomponentBuilder
      implements LanguageActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LanguageActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageActivitySubcomponent create(LanguageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LanguageActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for LanguageActivity.
  private static final class LanguageActivitySubcomponentImpl
      implements LanguageActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LanguageActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LanguageActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Same three members as ChooseLanguageActivity, filled independently.
     */
    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(LanguageActivity instance) {
      injectLanguageActivity(instance);
    }
  }

  // Builder for SignupActivity; its subcomponent is declared after the notification request types.
  private static final class SignupActivitySubcomponentBuilder
      implements SignupActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SignupActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignupActivitySubcomponent create(SignupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignupActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Factory-style creator for NotificationRequestActivity.
  private static final class NotificationRequestActivitySubcomponentFactory
      implements NotificationRequestActivitySubcomponent.NotificationRequestActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private NotificationRequestActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRequestActivitySubcomponent create(NotificationRequestActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationRequestActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for NotificationRequestActivity.
  private static final class NotificationRequestActivitySubcomponentImpl
      implements NotificationRequestActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private NotificationRequestActivitySubcomponentImpl(
        DaggerAppComponent appComponent, NotificationRequestActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only, like the other onboarding request screens.
     */
    private NotificationRequestActivity injectNotificationRequestActivity(
        NotificationRequestActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(NotificationRequestActivity instance) {
      injectNotificationRequestActivity(instance);
    }
  }

  // Subcomponent for SignupActivity.
  private static final class SignupActivitySubcomponentImpl
      implements SignupActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SignupActivitySubcomponentImpl(
        DaggerAppComponent appComponent, SignupActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * The signup screen gets the dispatcher, factory and tracker; auth state comes through the
     * shared ViewModel factory.
     */
    private SignupActivity injectSignupActivity(SignupActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(SignupActivity instance) {
      injectSignupActivity(instance);
    }
  }

  // Builder for GetStartActivity.
  private static final class GetStartActivitySubcomponentBuilder
      implements GetStartActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private GetStartActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetStartActivitySubcomponent create(GetStartActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GetStartActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for GetStartActivity.
  private static final class GetStartActivitySubcomponentImpl
      implements GetStartActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private GetStartActivitySubcomponentImpl(
        DaggerAppComponent appComponent, GetStartActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private GetStartActivity injectGetStartActivity(GetStartActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(GetStartActivity instance) {
      injectGetStartActivity(instance);
    }
  }

  // Builder for SplashActivity.
  private static final class SplashActivitySubcomponentBuilder
      implements SplashActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for SplashActivity.
  private static final class SplashActivitySubcomponentImpl
      implements SplashActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentImpl(
        DaggerAppComponent appComponent, SplashActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Splash receives the base members; the onboarding ViewModel is reached through the shared
     * factory.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }
  }

  // Builder for LocationRequestActivity.
  private static final class LocationRequestActivitySubcomponentBuilder
      implements LocationRequestActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LocationRequestActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationRequestActivitySubcomponent create(LocationRequestActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationRequestActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for LocationRequestActivity; it does not receive the location manager.
  private static final class LocationRequestActivitySubcomponentImpl
      implements LocationRequestActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LocationRequestActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LocationRequestActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base three members only, despite the location-related screen.
     */
    private LocationRequestActivity injectLocationRequestActivity(LocationRequestActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(LocationRequestActivity instance) {
      injectLocationRequestActivity(instance);
    }
  }

  // Builder for LocationActivity.
  private static final class LocationActivitySubcomponentBuilder
      implements LocationActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LocationActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationActivitySubcomponent create(LocationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for LocationActivity.
  private static final class LocationActivitySubcomponentImpl
      implements LocationActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LocationActivitySubcomponentImpl(
        DaggerAppComponent appComponent, LocationActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; place search goes through SearchLocationViewModel from the shared
     * factory.
     */
    private LocationActivity injectLocationActivity(LocationActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(LocationActivity instance) {
      injectLocationActivity(instance);
    }
  }

  // Builder for ThemeActivity.
  private static final class ThemeActivitySubcomponentBuilder
      implements ThemeActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ThemeActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThemeActivitySubcomponent create(ThemeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ThemeActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ThemeActivity.
  private static final class ThemeActivitySubcomponentImpl
      implements ThemeActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ThemeActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ThemeActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private ThemeActivity injectThemeActivity(ThemeActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ThemeActivity instance) {
      injectThemeActivity(instance);
    }
  }

  // Factory-style creator for ResetPasswordActivity.
  private static final class ResetPasswordActivitySubcomponentFactory
      implements ResetPasswordActivitySubcomponent.ResetPasswordActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private ResetPasswordActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResetPasswordActivitySubcomponent create(ResetPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ResetPasswordActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ResetPasswordActivity.
  private static final class ResetPasswordActivitySubcomponentImpl
      implements ResetPasswordActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ResetPasswordActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ResetPasswordActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Same three members as ForgotPasswordActivity.
     */
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ResetPasswordActivity instance) {
      injectResetPasswordActivity(instance);
    }
  }

  // Factory-style creator for MonthSummaryActivity.
  private static final class MonthSummaryActivitySubcomponentFactory
      implements MonthSummaryActivitySubcomponent.MonthSummaryActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private MonthSummaryActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MonthSummaryActivitySubcomponent create(MonthSummaryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MonthSummaryActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for MonthSummaryActivity.
  private static final class MonthSummaryActivitySubcomponentImpl
      implements MonthSummaryActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private MonthSummaryActivitySubcomponentImpl(
        DaggerAppComponent appComponent, MonthSummaryActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; MonthlySummariesFragment has its own subcomponent.
     */
    private MonthSummaryActivity injectMonthSummaryActivity(MonthSummaryActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(MonthSummaryActivity instance) {
      injectMonthSummaryActivity(instance);
    }
  }

  // Subcomponent for AddManualTripActivity; its builder is declared later.
  private static final class AddManualTripActivitySubcomponentImpl
      implements AddManualTripActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private AddManualTripActivitySubcomponentImpl(
        DaggerAppComponent appComponent,
        AddManualTripActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members, then the tracker a second time through the activity's own injector helper.
     */
    private AddManualTripActivity injectAddManualTripActivity(AddManualTripActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      // TrackingServiceProvider is DoubleCheck-wrapped, so this get() returns the same tracker
      // object passed two lines above.
      AddManualTripActivity_MembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(AddManualTripActivity instance) {
      injectAddManualTripActivity(instance);
    }
  }

  // Builder for DeleteCategoryActivity.
  private static final class DeleteCategoryActivitySubcomponentBuilder
      implements DeleteCategoryActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DeleteCategoryActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeleteCategoryActivitySubcomponent create(DeleteCategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteCategoryActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for DeleteCategoryActivity.
  private static final class DeleteCategoryActivitySubcomponentImpl
      implements DeleteCategoryActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private DeleteCategoryActivitySubcomponentImpl(
        DaggerAppComponent appComponent, DeleteCategoryActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private DeleteCategoryActivity injectDeleteCategoryActivity(DeleteCategoryActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(DeleteCategoryActivity instance) {
      injectDeleteCategoryActivity(instance);
    }
  }

  // Builder for TripActivity.
  private static final class TripActivitySubcomponentBuilder
      implements TripActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private TripActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripActivitySubcomponent create(TripActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TripActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for TripActivity.
  private static final class TripActivitySubcomponentImpl
      implements TripActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private TripActivitySubcomponentImpl(
        DaggerAppComponent appComponent, TripActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; TripFragment instances it hosts are resolved by the dispatcher built
     * below.
     */
    private TripActivity injectTripActivity(TripActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(TripActivity instance) {
      injectTripActivity(instance);
    }
  }

  // Builder for CustomPurposeActivity.
  private static final class CustomPurposeActivitySubcomponentBuilder
      implements CustomPurposeActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private CustomPurposeActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CustomPurposeActivitySubcomponent create(CustomPurposeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CustomPurposeActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for CustomPurposeActivity.
  private static final class CustomPurposeActivitySubcomponentImpl
      implements CustomPurposeActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private CustomPurposeActivitySubcomponentImpl(
        DaggerAppComponent appComponent, CustomPurposeActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private CustomPurposeActivity injectCustomPurposeActivity(CustomPurposeActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(CustomPurposeActivity instance) {
      injectCustomPurposeActivity(instance);
    }
  }

  // Builder for VehicleSettingActivity; the login builder that follows is unrelated to it.
  private static final class VehicleSettingActivitySubcomponentBuilder
      implements VehicleSettingActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private VehicleSettingActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleSettingActivitySubcomponent create(VehicleSettingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VehicleSettingActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Builder for LoginActivity, creating the subcomponent declared earlier.
  private static final class LoginActivitySubcomponentBuilder
      implements LoginActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LoginActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginActivitySubcomponent create(LoginActivity instance) {
      // A null login activity fails here with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for VehicleSettingActivity.
  private static final class VehicleSettingActivitySubcomponentImpl
      implements VehicleSettingActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private VehicleSettingActivitySubcomponentImpl(
        DaggerAppComponent appComponent, VehicleSettingActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private VehicleSettingActivity injectVehicleSettingActivity(VehicleSettingActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(VehicleSettingActivity instance) {
      injectVehicleSettingActivity(instance);
    }
  }

  // Builder for ChooseCurrencyActivity.
  private static final class ChooseCurrencyActivitySubcomponentBuilder
      implements ChooseCurrencyActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ChooseCurrencyActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChooseCurrencyActivitySubcomponent create(ChooseCurrencyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChooseCurrencyActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for ChooseCurrencyActivity.
  private static final class ChooseCurrencyActivitySubcomponentImpl
      implements ChooseCurrencyActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ChooseCurrencyActivitySubcomponentImpl(
        DaggerAppComponent appComponent, ChooseCurrencyActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private ChooseCurrencyActivity injectChooseCurrencyActivity(ChooseCurrencyActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(ChooseCurrencyActivity instance) {
      injectChooseCurrencyActivity(instance);
    }
  }

  // Builder for SupportActivity; its subcomponent follows the mileage rates factory.
  private static final class SupportActivitySubcomponentBuilder
      implements SupportActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SupportActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SupportActivitySubcomponent create(SupportActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SupportActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Factory-style creator for MileageRatesActivity.
  private static final class MileageRatesActivitySubcomponentFactory
      implements MileageRatesActivitySubcomponent.MileageRatesActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private MileageRatesActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MileageRatesActivitySubcomponent create(MileageRatesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MileageRatesActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for SupportActivity.
  private static final class SupportActivitySubcomponentImpl
      implements SupportActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SupportActivitySubcomponentImpl(
        DaggerAppComponent appComponent, SupportActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; support data comes through SupportViewModel via the shared factory.
     */
    private SupportActivity injectSupportActivity(SupportActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(SupportActivity instance) {
      injectSupportActivity(instance);
    }
  }

  // Subcomponent for MileageRatesActivity.
  private static final class MileageRatesActivitySubcomponentImpl
      implements MileageRatesActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private MileageRatesActivitySubcomponentImpl(
        DaggerAppComponent appComponent, MileageRatesActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private MileageRatesActivity injectMileageRatesActivity(MileageRatesActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(MileageRatesActivity instance) {
      injectMileageRatesActivity(instance);
    }
  }

  // Factory-style creator for PremiumActivity.
  private static final class PremiumActivitySubcomponentFactory
      implements PremiumActivitySubcomponent.PremiumActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private PremiumActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PremiumActivitySubcomponent create(PremiumActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PremiumActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for PremiumActivity.
  private static final class PremiumActivitySubcomponentImpl
      implements PremiumActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private PremiumActivitySubcomponentImpl(
        DaggerAppComponent appComponent, PremiumActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(PremiumActivity instance) {
      injectPremiumActivity(instance);
    }
  }

  // Builder for SimpleUpgradeActivity.
  private static final class SimpleUpgradeActivitySubcomponentBuilder
      implements SimpleUpgradeActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SimpleUpgradeActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SimpleUpgradeActivitySubcomponent create(SimpleUpgradeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SimpleUpgradeActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Builder for AddManualTripActivity, creating the subcomponent declared earlier.
  private static final class AddManualTripActivitySubcomponentBuilder
      implements AddManualTripActivitySubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AddManualTripActivitySubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AddManualTripActivitySubcomponent create(AddManualTripActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddManualTripActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Builder for MileageFragment, the first fragment creator among the nested types.
  private static final class MileageFragmentSubcomponentBuilder
      implements MileageFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private MileageFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MileageFragmentSubcomponent create(MileageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MileageFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Fragment subcomponent: unlike the activity ones it has no fragmentInjector method.
  private static final class MileageFragmentSubcomponentImpl
      implements MileageFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private MileageFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, MileageFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Fragments receive two members through the base-fragment injector: the shared ViewModel
     * factory and the tracker.
     */
    private MileageFragment injectMileageFragment(MileageFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(MileageFragment instance) {
      injectMileageFragment(instance);
    }
  }

  // Subcomponent for SimpleUpgradeActivity.
  private static final class SimpleUpgradeActivitySubcomponentImpl
      implements SimpleUpgradeActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SimpleUpgradeActivitySubcomponentImpl(
        DaggerAppComponent appComponent, SimpleUpgradeActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only; SimpleUpgradeViewModel itself takes the tracker from the graph.
     */
    private SimpleUpgradeActivity injectSimpleUpgradeActivity(SimpleUpgradeActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(SimpleUpgradeActivity instance) {
      injectSimpleUpgradeActivity(instance);
    }
  }

  // Fragment subcomponent for HelpFragment.
  private static final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private HelpFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, HelpFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Same two fragment members as the other fragments.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpFragment instance) {
      injectHelpFragment(instance);
    }
  }

  // Builder for HelpFragment.
  private static final class HelpFragmentSubcomponentBuilder
      implements HelpFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private HelpFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HelpFragmentSubcomponent create(HelpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HelpFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Fragment subcomponent for AccountSettingsFragment.
  private static final class AccountSettingsFragmentSubcomponentImpl
      implements AccountSettingsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private AccountSettingsFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, AccountSettingsFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Two fragment members; settings data comes through SettingViewModel via the factory.
     */
    private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountSettingsFragment instance) {
      injectAccountSettingsFragment(instance);
    }
  }

  // Factory-style creator for MembershipUpgradeActivity.
  private static final class MembershipUpgradeActivitySubcomponentFactory
      implements MembershipUpgradeActivitySubcomponent.MembershipUpgradeActivitySubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private MembershipUpgradeActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MembershipUpgradeActivitySubcomponent create(MembershipUpgradeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MembershipUpgradeActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Subcomponent for MembershipUpgradeActivity.
  private static final class MembershipUpgradeActivitySubcomponentImpl
      implements MembershipUpgradeActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private MembershipUpgradeActivitySubcomponentImpl(
        DaggerAppComponent appComponent,
        MembershipUpgradeActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Base members only.
     */
    private MembershipUpgradeActivity injectMembershipUpgradeActivity(
        MembershipUpgradeActivity instance) {
      BaseActivityMembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentInjector());
      BaseActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(appComponent.activityInjectorFactoryMap(), ImmutableMap.of());
    }

    @Override
    public void inject(MembershipUpgradeActivity instance) {
      injectMembershipUpgradeActivity(instance);
    }
  }

  // Fragment subcomponent for DetectionFragment.
  private static final class DetectionFragmentSubcomponentImpl
      implements DetectionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private DetectionFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, DetectionFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Two fragment members only.
     */
    private DetectionFragment injectDetectionFragment(DetectionFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(DetectionFragment instance) {
      injectDetectionFragment(instance);
    }
  }

  // Builder for DetectionFragment.
  private static final class DetectionFragmentSubcomponentBuilder
      implements DetectionFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private DetectionFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DetectionFragmentSubcomponent create(DetectionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DetectionFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Factory-style creator for TripFragment.
  private static final class TripFragmentSubcomponentFactory
      implements TripFragmentSubcomponent.TripFragmentSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private TripFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripFragmentSubcomponent create(TripFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TripFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Fragment subcomponent for TripFragment.
  private static final class TripFragmentSubcomponentImpl implements TripFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private TripFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, TripFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Two fragment members; it shares the factory and tracker with TripActivity.
     */
    private TripFragment injectTripFragment(TripFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(TripFragment instance) {
      injectTripFragment(instance);
    }
  }

  // Fragment subcomponent for MonthlySummariesFragment.
  private static final class MonthlySummariesFragmentSubcomponentImpl
      implements MonthlySummariesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private MonthlySummariesFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, MonthlySummariesFragment instance) {
      this.appComponent = appComponent;
    }

    /**
     * Two fragment members only.
     */
    private MonthlySummariesFragment injectMonthlySummariesFragment(
        MonthlySummariesFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.ViewModelFactoryProvider.get());
      BaseFragmentMembersInjector.injectTrackingService(instance, appComponent.TrackingServiceProvider.get());
      return instance;
    }

    @Override
    public void inject(MonthlySummariesFragment instance) {
      injectMonthlySummariesFragment(instance);
    }
  }

  // Builder for AccountSettingsFragment.
  private static final class AccountSettingsFragmentSubcomponentBuilder
      implements AccountSettingsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private AccountSettingsFragmentSubcomponentBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountSettingsFragmentSubcomponent create(AccountSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AccountSettingsFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Factory-style creator for MonthlySummariesFragment, the last nested type.
  private static final class MonthlySummariesFragmentSubcomponentFactory
      implements MonthlySummariesFragmentSubcomponent.MonthlySummariesFragmentSubcomponentFactory {
    private final DaggerAppComponent appComponent;

    private MonthlySummariesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MonthlySummariesFragmentSubcomponent create(MonthlySummariesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MonthlySummariesFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  // Public entry for the app class; it must run before any activity or fragment uses the
  // dispatchers, since those are what it installs.
  @Override
  public void inject(SimpleApp simpleApp) {
    injectSimpleApp(simpleApp);
  }

  // Only way to obtain a component: callers set the Application and then call build().
  public static AppComponent.Builder builder() {
    return new BuilderImpl();
  }
}

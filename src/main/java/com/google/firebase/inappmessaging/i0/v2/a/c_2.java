/*
 * Builds and holds the object graph behind the d_2 accessors. The Builder collects module
 * instances, filling in defaults for most of them and requiring the application and
 * app-measurement modules, and the private constructor hands them to initialize. initialize turns
 * each module into a provider, creating dependencies first so that later providers can take
 * earlier ones as arguments. Most accessors then call get on a stored provider, while the clock
 * and the foreground rate limit are asked of their modules on every call.
 */
package com.google.firebase.inappmessaging.i0.v2.a;

import android.app.Application;

import com.google.firebase.inappmessaging.i0.a2;
import com.google.firebase.inappmessaging.i0.d0;
import com.google.firebase.inappmessaging.i0.i_2;
import com.google.firebase.inappmessaging.i0.j_2;
import com.google.firebase.inappmessaging.i0.n0;
import com.google.firebase.inappmessaging.i0.p2;
import com.google.firebase.inappmessaging.i0.q2;
import com.google.firebase.inappmessaging.i0.r2;
import com.google.firebase.inappmessaging.i0.s2;
import com.google.firebase.inappmessaging.i0.v2.b.a0;
import com.google.firebase.inappmessaging.i0.v2.b.b0;
import com.google.firebase.inappmessaging.i0.v2.b.f0;
import com.google.firebase.inappmessaging.i0.v2.b.g0;
import com.google.firebase.inappmessaging.i0.v2.b.h0;
import com.google.firebase.inappmessaging.i0.v2.b.i0;
import com.google.firebase.inappmessaging.i0.v2.b.j0;
import com.google.firebase.inappmessaging.i0.v2.b.k0;
import com.google.firebase.inappmessaging.i0.v2.b.k_2;
import com.google.firebase.inappmessaging.i0.v2.b.l0;
import com.google.firebase.inappmessaging.i0.v2.b.l_2;
import com.google.firebase.inappmessaging.i0.v2.b.m0;
import com.google.firebase.inappmessaging.i0.v2.b.m_2;
import com.google.firebase.inappmessaging.i0.v2.b.n_2;
import com.google.firebase.inappmessaging.i0.v2.b.o0;
import com.google.firebase.inappmessaging.i0.v2.b.o_2;
import com.google.firebase.inappmessaging.i0.v2.b.p0;
import com.google.firebase.inappmessaging.i0.v2.b.w;
import com.google.firebase.inappmessaging.i0.v2.b.x;
import com.google.firebase.inappmessaging.i0.v2.b.z;
import com.google.firebase.inappmessaging.model.h_2;

import dagger.internal.Preconditions;
import i.c.e_2;
import i.f.v;
import javax.inject.Provider;

public final class c_2 implements d_2 {
  /**
   * Each provider field is assigned once in initialize; some are read by accessors, while others,
   * such as the scheduler, store and package-name providers, only serve as inputs to later
   * providers.
   */
  private Provider<r2> schedulersProvider;
  private Provider<Application> applicationProvider;
  private Provider<d0> appForegroundProvider;
  private Provider<i.f.e0.a_2<String>> appForegroundEventFlowableProvider;
  private Provider<com.google.firebase.analytics.a.a_2> analyticsConnectorProvider;
  private Provider<com.google.firebase.inappmessaging.i0.b_2> providesAnalyticsEventsManagerProvider;
  private Provider<com.google.firebase.d.d_2> firebaseEventsSubscriberProvider;
  private Provider<a2> providesCampaignsDStoreProvider;
  private Provider<i_2> providesCampaignCacheClientProvider;
  private Provider<a2> providesImpressionsDStoreProvider;
  private Provider<n0> impressionStorageClientProvider;
  private Provider<a2> providesRateLimitsDStoreProvider;
  private Provider<p2> providesRateLimiterClientProvider;
  private Provider<v> providesIoSchedulerProvider;
  private Provider<v> providesComputeSchedulerProvider;
  private Provider<v> providesMainThreadSchedulerProvider;
  private Provider<String> packageNameProvider;
  private Provider<e_2> gRPCChannelProvider;
  private Provider<com.google.firebase.inappmessaging.i0.w2.a_2> clockProvider;
  /**
   * These two modules are kept because clock() and appForegroundRateLimit() call them directly
   * rather than through a stored provider.
   */
  private o0 clockModule;
  private j0 appForegroundRateLimitModule;

  /**
   * Private, so instances come only from Builder.build, which has already filled in or rejected
   * every null module before initialize reads them.
   */
  private c_2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: a provider field passed into a later create call must already be
   * assigned. If, for example, the gRPC channel line ran before packageNameProvider was set, it
   * would receive null.
   */
  private void initialize(final Builder builder) {
    this.packageNameProvider =
        g.c.c_2.provider(b0.create(builder.grpcModule));
    // Built from packageNameProvider, which is why the package name is set up on the line above.
    this.gRPCChannelProvider =
        g.c.c_2.provider(
            a0.create(
                builder.grpcModule, packageNameProvider));
    this.providesComputeSchedulerProvider =
        g.c.c_2.provider(m0.create(builder.schedulersModule));
    this.providesIoSchedulerProvider =
        g.c.c_2.provider(l0.create(builder.schedulersModule));
    this.providesMainThreadSchedulerProvider =
        g.c.c_2.provider(
            com.google.firebase.inappmessaging
                .i0.v2.b.n0.create(builder.schedulersModule));
    // Combines the compute, IO and main-thread scheduler providers, so all three must be assigned
    // first.
    this.schedulersProvider =
        g.c.c_2.provider(
            s2.create(
                providesComputeSchedulerProvider,
                providesIoSchedulerProvider,
                providesMainThreadSchedulerProvider));
    this.applicationProvider =
        g.c.c_2.provider(o_2.create(builder.applicationModule));
    this.appForegroundProvider =
        g.c.c_2.provider(
            com.google.firebase.inappmessaging
                .i0.v2.b.y.create(builder.appForegroundStateModule));
    // Depends on both applicationProvider and appForegroundProvider, each assigned just above.
    this.appForegroundEventFlowableProvider =
        g.c.c_2.provider(
            w.create(
                builder.appForegroundEventModule,
                applicationProvider,
                appForegroundProvider));
    this.analyticsConnectorProvider =
        g.c.c_2.provider(l_2.create(builder.appMeasurementModule));
    // Takes analyticsConnectorProvider, which is built from the app-measurement module on the
    // previous statement.
    this.providesAnalyticsEventsManagerProvider =
        g.c.c_2.provider(
            com.google.firebase.inappmessaging
                .i0.v2.b.d_2.create(
                    builder.analyticsEventsModule,
                    analyticsConnectorProvider));
    g.c.c_2.provider(
        com.google.firebase.inappmessaging
            .i0.v2.b.b_2.create(
                builder.analyticsEventsModule,
                providesAnalyticsEventsManagerProvider));
    this.firebaseEventsSubscriberProvider =
        g.c.c_2.provider(
            m_2.create(builder.appMeasurementModule));
    g.c.c_2.provider(
        com.google.firebase.inappmessaging
            .i0.v2.b.c_2.create(
                builder.analyticsEventsModule,
                providesAnalyticsEventsManagerProvider));
    // The campaign, impression and rate-limit stores are each created from the campaign module
    // together with applicationProvider.
    this.providesCampaignsDStoreProvider =
        g.c.c_2.provider(
            g0.create(builder.campaignModule, applicationProvider));
    // Unlike the others, this factory is stored without the g.c.c_2.provider wrapper. It must be
    // assigned before the campaign cache client and the rate limiter client, which both take it as
    // an argument.
    this.clockProvider = p0.create(builder.clockModule);
    this.providesCampaignCacheClientProvider =
        g.c.c_2.provider(
            j_2.create(
                providesCampaignsDStoreProvider,
                applicationProvider,
                clockProvider));
    this.providesImpressionsDStoreProvider =
        g.c.c_2.provider(
            h0.create(builder.campaignModule, applicationProvider));
    this.impressionStorageClientProvider =
        g.c.c_2.provider(
            com.google.firebase.inappmessaging.i0.o0.create(
                providesImpressionsDStoreProvider));
    // Saved for clock(), which calls the module itself instead of using clockProvider.
    this.clockModule = builder.clockModule;
    g.c.c_2.provider(h_2.create());
    this.providesRateLimitsDStoreProvider =
        g.c.c_2.provider(
            i0.create(builder.campaignModule, applicationProvider));
    this.providesRateLimiterClientProvider =
        g.c.c_2.provider(
            q2.create(
                providesRateLimitsDStoreProvider,
                clockProvider));
    // Saved for appForegroundRateLimit(), the other accessor that goes straight to its module.
    this.appForegroundRateLimitModule = builder.rateLimitModule;
  }

  @Override
  public r2 schedulers() {
    return schedulersProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public com.google.firebase.analytics.a.a_2 analyticsConnector() {
    return analyticsConnectorProvider.get();
  }

  @Override
  public com.google.firebase.inappmessaging.i0.b_2 analyticsEventsManager() {
    return providesAnalyticsEventsManagerProvider.get();
  }

  @Override
  public i.f.e0.a_2<String> appForegroundEventFlowable() {
    return appForegroundEventFlowableProvider.get();
  }

  @Override
  public com.google.firebase.inappmessaging.model.i_2 appForegroundRateLimit() {
    // The module is asked again on every call. Preconditions.checkNotNull throws a
    // NullPointerException with this message if it returns null, so callers never see null here.
    return Preconditions.checkNotNull(
        appForegroundRateLimitModule.providesAppForegroundRateLimit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.d.d_2 firebaseEventsSubscriber() {
    return firebaseEventsSubscriberProvider.get();
  }

  @Override
  public i_2 campaignCacheClient() {
    return providesCampaignCacheClientProvider.get();
  }

  @Override
  public p2 rateLimiterClient() {
    return providesRateLimiterClientProvider.get();
  }

  @Override
  public com.google.firebase.inappmessaging.i0.w2.a_2 clock() {
    // Reads clockModule directly rather than clockProvider. As in appForegroundRateLimit, a null
    // result becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        clockModule.providesSystemClockModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public n0 impressionStorageClient() {
    return impressionStorageClientProvider.get();
  }

  @Override
  public e_2 gRPCChannel() {
    return gRPCChannelProvider.get();
  }

  /**
   * Collects the modules for one c_2. Only three modules have setters, so the other seven can only
   * ever be the default instances that build creates.
   */
  public static final class Builder {
    private z grpcModule;
    private k0 schedulersModule;
    private n_2 applicationModule;
    private x appForegroundStateModule;
    private com.google.firebase.inappmessaging.i0.v2.b.v appForegroundEventModule;
    private k_2 appMeasurementModule;
    private com.google.firebase.inappmessaging.i0.v2.b.a_2 analyticsEventsModule;
    private f0 campaignModule;
    private o0 clockModule;
    private j0 rateLimitModule;

    private Builder() {
    }

    /**
     * Replaces each unset module with a new default instance. The exceptions are applicationModule
     * and appMeasurementModule, which have no default, so build fails unless both setters were
     * called first. The checks run in field order, so a builder missing both reports the
     * application module.
     */
    public d_2 build() {
      if (grpcModule == null) {
        this.grpcModule = new z();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new k0();
      }
      if (applicationModule == null) {
        // Has no default. A builder used without calling applicationModule(...) stops here with an
        // IllegalStateException naming the class.
        throw new IllegalStateException(n_2.class.getCanonicalName() + " must be set");
      }
      if (appForegroundStateModule == null) {
        this.appForegroundStateModule = new x();
      }
      if (appForegroundEventModule == null) {
        this.appForegroundEventModule = new com.google.firebase.inappmessaging.i0.v2.b.v();
      }
      if (appMeasurementModule == null) {
        // Also required. This is reached only once the application module is present, and it
        // throws the same kind of exception when appMeasurementModule(...) was never called.
        throw new IllegalStateException(k_2.class.getCanonicalName()
            + " must be set");
      }
      if (analyticsEventsModule == null) {
        this.analyticsEventsModule = new com.google.firebase.inappmessaging.i0.v2.b.a_2();
      }
      if (campaignModule == null) {
        this.campaignModule = new f0();
      }
      if (clockModule == null) {
        this.clockModule = new o0();
      }
      if (rateLimitModule == null) {
        this.rateLimitModule = new j0();
      }
      return new c_2(this);
    }

    /**
     * Rejects null at once through checkNotNull, so passing null cannot be used to leave the field
     * unset and trip the check in build.
     */
    public Builder applicationModule(n_2 applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same null rejection as the other setters. The value is required by build, which has no
     * default for it.
     */
    public Builder appMeasurementModule(k_2 appMeasurementModule) {
      this.appMeasurementModule = Preconditions.checkNotNull(appMeasurementModule);
      return this;
    }

    /**
     * Optional: if this is never called, build supplies a new default instance. Passing null
     * throws rather than falling back to that default.
     */
    public Builder analyticsEventsModule(
        com.google.firebase.inappmessaging.i0.v2.b.a_2 analyticsEventsModule) {
      this.analyticsEventsModule = Preconditions.checkNotNull(analyticsEventsModule);
      return this;
    }
  }
}

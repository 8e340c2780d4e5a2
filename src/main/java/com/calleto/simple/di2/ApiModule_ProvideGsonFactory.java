package com.calleto.simple.di2;

import e.f.d.f_2;
import g.c.d_2;
import g.c.h_2;

/**
 * Supplies the gson instance by calling ApiModule.provideGson on every get().
 */
public final class ApiModule_ProvideGsonFactory implements d_2<f_2> {
  private final ApiModule module;

  public ApiModule_ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public f_2 get() {
    return provideGson(module);
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module) {
    return new ApiModule_ProvideGsonFactory(module);
  }

  /**
   * The value goes through checkNotNullFromProvides before it is returned.
   */
  public static f_2 provideGson(ApiModule instance) {
    f_2 gson = instance.provideGson();
    h_2.checkNotNullFromProvides(gson);
    return gson;
  }
}

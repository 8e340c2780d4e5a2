/*
 * Declares the app's dependency graph: a builder takes the Application, and inject fills
 * SimpleApp.
 */
package com.calleto.simple.di;

import android.app.Application;

import com.calleto.simple.SimpleApp;

public interface AppComponent {

  interface Builder {

    AppComponent build();

    Builder application(Application application);
  }

  void inject(SimpleApp app);
}

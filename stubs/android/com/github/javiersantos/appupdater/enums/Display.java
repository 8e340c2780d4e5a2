// Stand-in for AppUpdater's display kinds (see AppUpdater).
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}

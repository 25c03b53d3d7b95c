package com.unicom.shield;

import android.app.Application;

/** Stand-in for the Unicom pay SDK's Application, which is not here. */
public class UnicomApplicationWrapper extends Application {
}

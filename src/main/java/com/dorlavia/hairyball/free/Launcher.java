/*
 * Entry screen that takes all its behavior from LoadingActivity.
 */
package com.dorlavia.hairyball.free;

import com.dorlavia.android.util.loading.LoadingActivity;

public class Launcher extends LoadingActivity {

}

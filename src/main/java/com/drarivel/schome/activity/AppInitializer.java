/*
 * Runnable that calls App's initialize on whichever thread runs it; it stores the activity but
 * does not use it here.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.base.App;

class AppInitializer  implements Runnable
{
    final MainActivity activity;

    AppInitializer(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
    	App.getInstance().initialize();
    }
}

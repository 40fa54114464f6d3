/*
 * Base for launchers that each open one work item from a given Context.
 */
package com.pelvolin.lighthouse.master.amodule.main.inter;

import android.content.Context;

abstract public class ToWorkSpace {

    abstract public void toWork(Context context);

}

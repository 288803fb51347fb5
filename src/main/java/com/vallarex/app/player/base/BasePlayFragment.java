/*
 * Base for play fragments, adding empty onShow and onHide hooks that subclasses may override.
 */
package com.vallarex.app.player.base;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public abstract class BasePlayFragment extends Fragment implements Serializable {

    private static final long serialVersionUID = -1227939717518142102L;

    public void onShow() {}

    public void onHide() {}

}

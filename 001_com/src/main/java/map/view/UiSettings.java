/*
 * Contract for toggling and querying on-map UI controls and gestures: zoom and scale controls,
 * compass, my-location button, rotate, tilt and all gestures, plus logo position and visibility.
 * Setters and getters come in pairs for most features. Rotate, tilt and logo position have setters
 * only.
 */
package map.view;

import android.os.RemoteException;

public interface UiSettings {

	void setZoomControlsEnabled(boolean zoomControlsEnabled) throws RemoteException;

	void setScaleControlsEnabled(boolean enabled) throws RemoteException;

	boolean isZoomControlsEnabled() throws RemoteException;

	boolean isScaleControlsEnabled() throws RemoteException;

	void setCompassEnabled(boolean enabled) throws RemoteException;

	boolean isCompassEnabled() throws RemoteException;

	void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

	boolean isMyLocationButtonEnabled() throws RemoteException;

	void setAllGesturesEnabled(boolean allGesturesEnabled) throws RemoteException;

	boolean isAllGesturesEnabled() throws RemoteException;

	void setRotateGesturesEnabled(boolean rotateEnabled) throws RemoteException;

	void setTiltGesturesEnabled(boolean tileEnabled) throws RemoteException;

	void setLogoPositionMode(int positionMode) throws RemoteException;

	void setLogoEnabled(boolean enabled) throws RemoteException;

	/**
	 * The only method in this interface declared without RemoteException.
	 */
	boolean isLogoEnabled();

}

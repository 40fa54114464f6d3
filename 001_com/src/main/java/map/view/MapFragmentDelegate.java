/*
 * Contract for the object that a map fragment hands its lifecycle calls to: view creation, resume,
 * pause, state saving and destroy. It also takes a context, toggles visibility and exposes the
 * underlying map view delegate.
 */
package map.view;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface MapFragmentDelegate {

	void setContext(Context context);

	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	void onSaveInstanceState(Bundle outState) throws RemoteException;

	void onDestroy() throws RemoteException;

	void setVisibility(int visibility);

	/**
	 * Gives callers the MapViewDelegate behind this fragment for camera, marker and setting calls.
	 */
	MapViewDelegate getMapDelegate() throws RemoteException;

}

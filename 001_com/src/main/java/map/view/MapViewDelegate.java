/*
 * Contract for a map view engine. It covers lifecycle (resume, pause, stop, destroy), camera
 * moves, markers, traffic and my-location layers, projections, touch input and OpenGL rendering.
 * The surfaceCreated, surfaceChanged and drawFrame signatures match GLSurfaceView.Renderer's
 * callbacks, so a GL surface can drive the renderer directly. Most methods that touch map content
 * or settings are declared to throw RemoteException. Lifecycle, size, render and touch methods are
 * not.
 */
package map.view;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.e_2;
import com.amap.api.maps.l_2;

import model.LocationSource;
import model.MapPoint;
import model.MapProjection;
import model.Marker;
import model.MarkerOptions;
import model.Projection;
import touch.MapTouchListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface MapViewDelegate {

	void resumeMap();

	void pauseMap();

	void stopMap();

	void destroy();

	float getMinZoomLevel();

	float getMaxZoomLevel();

	void setLogoPosition(int gravity);

	l_2 getUiSettings() throws RemoteException;

	Projection getProjection() throws RemoteException;

	void setMapType(int type) throws RemoteException;

	boolean isTrafficEnabled();

	void setTrafficEnabled(boolean enabled) throws RemoteException;

	Location getMyLocation() throws RemoteException;

	void setOnCameraChangeListener(com.amap.api.maps.a_2.o_2 l) throws RemoteException;

	void setOnMapLoadedListener(com.amap.api.maps.a_2.g_2 l) throws RemoteException;

	void setMyLocationEnabled(boolean value) throws RemoteException;

	Marker addMarker(MarkerOptions markerOptions) throws RemoteException;

	void moveCamera(e_2 update) throws RemoteException;

	/**
	 * Unlike moveCamera, this takes a duration in milliseconds and a completion callback of type
	 * a_2.a_3 alongside the camera update.
	 */
	void animateCamera(e_2 newLatLngZoom, long durationMs, com.amap.api.maps.a_2.a_3 callback)
			throws RemoteException;

	void clear() throws RemoteException;

	/**
	 * Maps a single MapPoint to a MapProjection. getProjection, by contrast, returns a general
	 * Projection object.
	 */
	MapProjection getMapProjection(MapPoint point) throws RemoteException;

	boolean isMapLoaded() throws RemoteException;

	void setOnMapTouchListener(MapTouchListener listener);

	boolean onTouchEvent(MotionEvent event);

	View getView() throws RemoteException;

	int getMapWidth();

	int getMapHeight();

	void setScrollGesturesEnabled(boolean b);

	/**
	 * Has the same shape as GLSurfaceView.queueEvent, taking a Runnable rather than returning a
	 * result.
	 */
	void queueEvent(Runnable r);

	void setDisplayMode(int mode);

	void requestRender();

	int getRenderMode();

	void drawFrame(GL10 gl);

	void surfaceCreated(GL10 gl, EGLConfig config);

	void surfaceChanged(GL10 gl, int width, int height);

	Handler getMapHandler();

	void setLocationSource(LocationSource locationSource) throws RemoteException;
}

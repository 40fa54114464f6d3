/*
 * Read-only view of a map camera and its display: rotation, bearing, tilt, zoom, indoor and
 * animation flags, mode, control positions.
 */
package map.view;

public interface MapCameraState {

	boolean isIndoorEnabled();

	float getRotation();

	float getBearing();

	float getTiltAngle();

	float getZoomLevel();

	int getMaxZoomLevelIndex();

	boolean isAnimated();

	int getMapMode();

	int getLogoPosition();

	int getScaleControlsPosition();

	int getZoomControlsPosition();

}

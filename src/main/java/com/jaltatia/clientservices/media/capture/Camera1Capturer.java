/*
 * Opens and drives an Android camera through the legacy android.hardware.Camera API for the
 * capture pipeline. startCamera finds the first camera whose facing matches the request and tunes
 * its preview format, size and frame-rate range from getParams(). It then tells
 * m_VideoCaptureSource the input and output frame formats and hands the open Camera to a
 * Camera1PreviewCallback, which owns it from then on. m_PreviewCallback is the shared state:
 * non-null means a camera is running, and stopCamera stops it and clears it. hasVideoCamera uses
 * the same facing match without opening a camera.
 */
package com.jaltatia.clientservices.media.capture;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.jaltatia.clientservices.media.Logger;
import com.jaltatia.clientservices.media.MediaServicesInstance;

import java.util.ArrayList;
import java.util.List;

class Camera1Capturer extends CameraCapturer {
    private static final Logger mLog = Logger.getInstance(Camera1Capturer.class);

    Camera1Capturer() {
        mLog.logI("Camera1Capturer", "Using Camera1Capturer");
    }

    @Override
    public void destroy() {
        mLog.logI("destroy", "");
        super.destroy();
    }

    /**
     * Determines if the camera specified is available.
     *
     * @param  camera  the camera to check
     * @return true if the specified camera is available
     * @throws VideoCaptureException if a platform failure occurred
     */
    @Override
    public boolean hasVideoCamera(VideoCamera camera) throws VideoCaptureException {
        // The base-class answer is kept, so a true from super stays true; the loop can only turn
        // false into true, by finding any camera index whose facing equals the requested one.
        boolean ret = super.hasVideoCamera(camera);
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            int count = Camera.getNumberOfCameras();
            for (int n=0; n<count; ++n) {
                Camera.getCameraInfo(n, cameraInfo);
                if (cameraInfo.facing == camera.facing) {
                    ret = true;
                    break;
                }
            }
        }
        catch (Throwable e) {
            mLog.logE("hasPlatformCamera", "Failed to get camera info", e);
            // Any platform error, including a runtime exception from getCameraInfo, is logged and
            // rethrown wrapped, so callers only see VideoCaptureException.
            throw new VideoCaptureException("Failed to get camera info", e);
        }
        return ret;
    }

    /**
     * Starts the selected camera.
     *
     * Opens the first camera with the requested facing, configures it and starts the preview.
     *
     * @param  camera  the camera to start
     * @throws VideoCaptureException if a platform failure occurred
     */
    @Override
    public void startCamera(VideoCamera camera) throws VideoCaptureException {
        super.startCamera(camera);
        Camera cam = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            for (int n=0; n<count; ++n) {
                Camera.getCameraInfo(n, cameraInfo);
                if (cameraInfo.facing == camera.facing) {
                    cam = Camera.open(n);
                    if (cam != null) {
                        Camera.Parameters params = cam.getParameters();
                        // This is logged before adjustCameraParameters, so the "Selected" values
                        // in the log are the camera's defaults, not the ones chosen here.
                        logCameraParameters(params);
                        adjustCameraParameters(params);
                        cam.setParameters(params);
                        // The size is read from the adjusted parameters. If it is missing or zero,
                        // the camera is released at the bottom of this block and the loop goes on
                        // to the next camera with the same facing.
                        Camera.Size frameSize = params.getPreviewSize();
                        if (frameSize != null && frameSize.height > 0 && frameSize.width > 0) {
                            boolean mirror = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK);

                            int frameFormat = params.getPreviewFormat();
                            int bitsPerPixel = ImageFormat.getBitsPerPixel(frameFormat);
                            // The buffer holds one preview frame: for 640x480 NV21,
                            // getBitsPerPixel gives 12, so 640*480*12/8 = 460800 bytes.
                            int bufferSize = (frameSize.width*frameSize.height * bitsPerPixel) / 8;
                            // On Vantage platform 2 the frames are reported to the video modules as NV21.
                            if (MediaServicesInstance.IsVantagePlatform2()) {
                                frameFormat = ImageFormat.NV21;
                            }
                            // Vantage platforms get extra callback buffers.
                            cam.addCallbackBuffer(new byte[bufferSize]);
                            // With setPreviewCallbackWithBuffer the camera only fills queued
                            // buffers and drops frames when none is free. onPreviewFrame re-queues
                            // each buffer, so two buffers circulate normally and five on Vantage
                            // platforms.
                            cam.addCallbackBuffer(new byte[bufferSize]);
                            if (MediaServicesInstance.IsVantagePlatform()) {
                                cam.addCallbackBuffer(new byte[bufferSize]);
                                cam.addCallbackBuffer(new byte[bufferSize]);
                                cam.addCallbackBuffer(new byte[bufferSize]);
                            }

                            // Create preview callback that will handle the video frames
                            final VideoCaptureController.Params videoCaptureParams = getParams();
                            // Without a capture source no formats are set, but the callback is
                            // still created and the preview started, so frames are counted yet not
                            // delivered.
                            if (m_VideoCaptureSource != null) {
                                mLog.logW("startCamera", "m_captureSource.setVideoInputFormat({0} {1}x{2})", getImageFormatString(frameFormat), frameSize.width, frameSize.height);
                                m_VideoCaptureSource.setVideoInputFormat(frameFormat, frameSize.width, frameSize.height);

                                // 842094158 is the NV12 FourCC
                                mLog.logW("startCamera", "m_captureSource.setVideoOutputFormat({0} {1}x{2} rotate:{3} scale:{4})", getImageFormatString(842094158), videoCaptureParams.outputWidth, videoCaptureParams.outputHeight, videoCaptureParams.outputRotate, videoCaptureParams.outputScale);
                                // Output size, rotation and scale come straight from getParams(),
                                // unlike the input size, which is the preview size the camera was
                                // configured with.
                                m_VideoCaptureSource.setVideoOutputFormat(842094158, videoCaptureParams.outputWidth, videoCaptureParams.outputHeight, videoCaptureParams.outputRotate, videoCaptureParams.outputScale);
                            }

                            // Because the final frameFormat is passed, the callback tags each
                            // frame as NV21 on Vantage platform 2 rather than with the queried
                            // preview format.
                            m_PreviewCallback = new Camera1PreviewCallback(m_VideoCaptureSource, mirror, cameraInfo.orientation, cam, frameFormat);
                            // The callback now owns the Camera.
                            cam = null;

                            // Set frame rate
                            m_PreviewCallback.setRequestedCaptureFrameRate(videoCaptureParams.framesPerSecond);
                            // Rates are set before startPreview so the first frames are already
                            // measured against the requested value. The break ends the search
                            // after the first camera that starts.
                            m_PreviewCallback.setRequestedDeliverFrameRate(videoCaptureParams.framesPerSecond);
                            m_PreviewCallback.startPreview();
                            break;
                        }
                        // This is reached only when the preview size was unusable; clearing cam
                        // keeps the catch block from releasing the same camera twice.
                        cam.release();
                        cam = null;
                    }
                }
            }
        } catch (Throwable e) {
            mLog.logE("startCamera", "Failed to open camera", e);
            // cam is non-null here only while this method still owns the camera; after the handoff
            // the callback is responsible for releasing it.
            if (cam != null) {
                cam.release();
            }
            throw new VideoCaptureException("Failed to open camera", e);
        }
    }

    @Override
    public void stopCamera() {
        // The callback's stopPreview also releases the Camera. When no camera is running this does
        // nothing.
        if (m_PreviewCallback != null) {
            m_PreviewCallback.stopPreview();
            m_PreviewCallback = null;
        }
    }


    @Override
    public boolean isCameraStarted() {
        // This is true from the point startCamera creates the callback until stopCamera clears it.
        return (m_PreviewCallback != null);
    }


    /**
     * Attempts to adjust the camera parameters to optimal values.
     */
    private void adjustCameraParameters(Camera.Parameters params) {
        // NV21 is requested first because the buffer math in startCamera is based on the format
        // set here. The size and fps range are applied only when one was found; otherwise the
        // camera default stays.
        params.setPreviewFormat(ImageFormat.NV21);

        ImageSize bestSize = getBestPreviewSize(params);
        if (!bestSize.IsEmpty()) {
            params.setPreviewSize(bestSize.width, bestSize.height);
        }

        List<Integer> bestFpsRange = getBestPreviewFpsRange(params);
        if (bestFpsRange.size() >= 2) {
            params.setPreviewFpsRange(bestFpsRange.get(0), bestFpsRange.get(1));
        }

        mLog.logW("adjustCameraParameters", "NV21 {0}x{1} [{2} to {3} fps]", bestSize.width, bestSize.height, (bestFpsRange.size() >= 1) ? bestFpsRange.get(0) : "?", (bestFpsRange.size() >= 2) ? bestFpsRange.get(1) : "?");
    }


    /**
     * Returns the largest supported preview frame size within the requested input size,
     * or else the largest size that is at least the requested input size.
     */
    private ImageSize getBestPreviewSize(Camera.Parameters params) {
        // 0x0 means nothing was selected, and IsEmpty on that result makes adjustCameraParameters
        // keep the camera's default size.
        ImageSize bestSize = new ImageSize(0, 0);
        List<Camera.Size> frameSizes = params.getSupportedPreviewSizes();
        if (frameSizes != null) {
            final VideoCaptureController.Params videoCaptureParams = getParams();

            // Figure out the largest supported frame size <= (inputWidth x inputHeight)
            for (Camera.Size frameSize : frameSizes) {
                if ((frameSize.width <= videoCaptureParams.inputWidth) && (frameSize.height <= videoCaptureParams.inputHeight)) {
                    // A size replaces the best so far only if it is at least as large in both
                    // dimensions. With a requested 1280x720 and sizes 640x480, 1280x720,
                    // 1920x1080, this loop ends on 1280x720. A size that is wider but shorter than
                    // the current best never replaces it, so the result can depend on list order.
                    if ((frameSize.width >= bestSize.width) && (frameSize.height >= bestSize.height)) {
                        bestSize.width = frameSize.width;
                        bestSize.height = frameSize.height;
                    }
                }
            }
            // Fall back to a supported frame size >= (inputWidth x inputHeight)
            if ((bestSize.width == 0) || (bestSize.height == 0)) {
                for (Camera.Size frameSize : frameSizes) {
                    if ((frameSize.width >= videoCaptureParams.inputWidth) && (frameSize.height >= videoCaptureParams.inputHeight)) {
                        if ((bestSize.width == 0) || (bestSize.height == 0)) {
                            bestSize.width = frameSize.width;
                            bestSize.height = frameSize.height;
                        } else if ((frameSize.width >= bestSize.width) && (frameSize.height >= bestSize.height)) {
                            bestSize.width = frameSize.width;
                            bestSize.height = frameSize.height;
                        }
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Selects the first supported preview frame rate range that contains the requested frame rate.
     */
    private List<Integer> getBestPreviewFpsRange(Camera.Parameters params) {
        // Camera frame-rate ranges are in frames per second times 1000, so a requested 30 fps
        // becomes 30000.
        final int fillFactor = 1000;
        List<Integer> bestFpsRange = new ArrayList<Integer>();
        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        if (fpsRanges != null) {
            final VideoCaptureController.Params videoCaptureParams = getParams();

            int desiredMinFpsRange = (videoCaptureParams.framesPerSecond * fillFactor);
            for (int[] fpsRange : fpsRanges) {
                // The first range containing the requested rate wins, even if a narrower one
                // follows: for 30 fps, [15000, 30000] is taken before [30000, 30000] when listed
                // first. If none matches, the list stays empty and adjustCameraParameters leaves
                // the range untouched.
                if ((fpsRange[0] <= desiredMinFpsRange) && (fpsRange[1] >= desiredMinFpsRange)) {
                    bestFpsRange.add(fpsRange[0]);
                    bestFpsRange.add(fpsRange[1]);
                    break;
                }
            }
        }
        return bestFpsRange;
    }

    /**
     * Writes the supported formats, sizes and fps ranges, plus the current size and range, to the
     * warning log; it changes nothing on the camera.
     */
    private void logCameraParameters(Camera.Parameters params) {

        mLog.logW("logCameraParameters", "Supported Formats:");
        List<Integer> supportedFormats = params.getSupportedPreviewFormats();
        for (Integer format : supportedFormats) {
            mLog.logW("logCameraParameters", getImageFormatString(format));
        }

        mLog.logW("logCameraParameters", "Supported frame sizes:");
        List<Camera.Size> frameSizes = params.getSupportedPreviewSizes();
        if (frameSizes != null) {
            for (Camera.Size size : frameSizes) {
                mLog.logW("logCameraParameters", "{0}x{1}", size.width, size.height);
            }
        } else {
            mLog.logW("logCameraParameters", "?x?");
        }

        mLog.logW("logCameraParameters", "Supported frame rates:");
        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        if (fpsRanges != null) {
            for (int[] fpsRange : fpsRanges) {
                mLog.logW("logCameraParameters", "[{0} to {1} fps]", fpsRange[0], fpsRange[1]);
            }
        } else {
            mLog.logW("logCameraParameters", "[? to ? fps]");
        }

        Camera.Size frameSize = params.getPreviewSize();
        if (frameSize != null) {
            mLog.logW("logCameraParameters", "Selected frame size: {0}x{1}", frameSize.width, frameSize.height);
        } else {
            mLog.logW("logCameraParameters", "Selected frame size: ?x?");
        }

        int[] fpsRange = new int[2];
        params.getPreviewFpsRange(fpsRange);
        mLog.logW("logCameraParameters", "Selected frame rate: [{0} to {1}]", fpsRange[0], fpsRange[1]);
    }


    /**
     * A mutable width and height pair used by getBestPreviewSize; IsEmpty needs both values to be
     * zero.
     */
    class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }


        public void Reset() {
            width = 0;
            height = 0;
        }


        public boolean IsEmpty() {
            return (width == 0) && (height == 0);
        }
    }
  
}

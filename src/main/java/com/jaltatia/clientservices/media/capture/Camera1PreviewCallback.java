/*
 * Feeds preview frames from one opened Camera into the capture source. startPreview renders the
 * preview into an off-screen SurfaceTexture and registers this object for buffered callbacks. Each
 * frame is forwarded with a timestamp, and its buffer is queued back to the camera. stopPreview
 * stops and releases the camera. Both synchronize on this, so a frame is never handled while
 * stopPreview is releasing the camera.
 */
package com.jaltatia.clientservices.media.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;

import com.jaltatia.clientservices.media.Logger;

import java.io.IOException;

class Camera1PreviewCallback extends CameraPreviewCallback implements Camera.PreviewCallback
{
    private static final Logger mLog = Logger.getInstance(Camera1PreviewCallback.class);

    // Off-screen surface the camera preview is rendered to.
    private SurfaceTexture m_texture = new SurfaceTexture(0);
    private int m_nCaptureFormat;
    /**
     * This object owns the camera from construction. The field is set to null once the camera is
     * released, and onPreviewFrame checks it before re-queueing a buffer.
     */
    private Camera m_camera;

    Camera1PreviewCallback(VideoCaptureSource captureSource, boolean mirror, int rotation, Camera camera, int imageFormat)
    {
        super(captureSource, mirror, rotation);

        m_camera = camera;
        m_nCaptureFormat = imageFormat;
    }


    @Override
    public void startPreview() throws IOException
    {
        super.startPreview();
        synchronized (this) {
            if (m_camera != null) {
                // Use off-screen texture
                m_camera.setPreviewTexture(m_texture);
                m_camera.setPreviewCallbackWithBuffer(this);
                m_camera.startPreview();
            }
        }
    }


    @Override
    public void stopPreview()
    {
        super.stopPreview();
        synchronized (this) {
            if (m_camera != null) {
                m_camera.stopPreview();
                m_camera.release();
                m_camera = null;
            }
        }
    }


    @Override
    @SuppressWarnings("deprecation")
    public synchronized void onPreviewFrame(byte[] data, Camera camera)
    {
        // The capture count rises for every frame, the delivery count only when a source exists.
        // updateFramerate runs even when handling the frame throws.
        m_FrameRateMonitor.incCaptureFrameCount();
        try {
            long timeStamp = SystemClock.elapsedRealtime();
            if (m_VideoCaptureSource != null) {
                m_FrameRateMonitor.incDeliverFrameCount();
                m_VideoCaptureSource.handleVideoFrameBuffer(m_nCaptureFormat, data, timeStamp);
            }
                
            if (m_camera != null) {
                m_camera.addCallbackBuffer(data);
            }
        }
        catch (Throwable e) {
            mLog.logE("onPreviewFrame", "Failed to preview frame from camera", e);
        }

        m_FrameRateMonitor.updateFramerate();
    }
}

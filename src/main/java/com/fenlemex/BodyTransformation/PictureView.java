package com.fenlemex.BodyTransformation;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Full-screen camera preview surface. The camera is opened when the surface is created and
 * released when the surface is destroyed.
 */
public class PictureView extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder holder;
    /**
     * Static so that takeAPicture can be called without a view instance. It refers to the open
     * camera, and is null while none is open.
     */
    static Camera mCamera;
    int mCameraId;

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        setupCamera();
    }

    private void setupCamera() {
        // no camera could be opened
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.getSupportedPreviewSizes();
        mCamera.setParameters(parameters);
        // Rotates only the on-screen preview, by 90 degrees clockwise. Captured pictures are not
        // rotated by this call.
        mCamera.setDisplayOrientation(90);
        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        int number = Camera.getNumberOfCameras();
        if (number > 0) {
            mCameraId = number > 1 ? 1 : 0; // use the second camera if there is more than one
            try {
                mCamera = Camera.open(mCameraId);
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public static void takeAPicture(Camera.PictureCallback pictureCallback) {
        // Only the JPEG callback is passed; the shutter and raw callbacks are null. Without a
        // camera the tap does nothing.
        if (mCamera != null) {
            mCamera.takePicture(null, null, pictureCallback);
        }
    }

    public void switchCamera() {
        int number = Camera.getNumberOfCameras();
        if (number > 0) {
            mCameraId = mCameraId == 0 && number > 1 ? 1 : 0; // toggle between the first two cameras
            try {
                mCamera.stopPreview();
                mCamera.release();
                // released: if the next camera fails to open, there is none
                mCamera = null;

                mCamera = Camera.open(mCameraId);
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setupCamera();
        }
    }
}

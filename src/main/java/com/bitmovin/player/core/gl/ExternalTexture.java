/*
 * Wraps an OpenGL external OES texture and the SurfaceTexture that feeds it. The constructor
 * creates and configures the texture, and a producer renders frames into getSurfaceTexture().
 * onFrameAvailable raises a flag, which the render loop checks through isFrameAvailable before
 * calling updateTexImage to latch the frame and refresh the transform. The constructor makes GL
 * calls, so the calling thread must have a current GL context.
 */
package com.bitmovin.player.core.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ExternalTexture implements SurfaceTexture.OnFrameAvailableListener {
    private boolean frameAvailable;
    private int textureId;
    private SurfaceTexture surfaceTexture;
    /**
     * A 4x4 matrix in OpenGL column-major order; it stays the identity until the first
     * updateTexImage.
     */
    protected float[] transformMatrix = new float[16];


    public ExternalTexture() {

        IntBuffer textureBuffer = IntBuffer.allocate(1);

        GLES20.glGenTextures(1, textureBuffer);

        this.textureId = textureBuffer.get(0);

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);

        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        Matrix.setIdentityM(transformMatrix, 0);

        surfaceTexture = new SurfaceTexture(textureBuffer.get(0));
        surfaceTexture.setOnFrameAvailableListener(this);
    }


    public void updateTexImage() {
        // The flag is cleared before the update, so a frame that arrives during the update raises
        // it again and is not missed.
        this.frameAvailable = false;
        this.surfaceTexture.updateTexImage();
        this.surfaceTexture.getTransformMatrix(transformMatrix);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public boolean isFrameAvailable() {
        return this.frameAvailable;
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.frameAvailable = true;
    }
}

/*
 * Stores the location of one uniform in a program and uploads values according to the declared
 * UniformType. The program must be in use when a setter runs, because GLES applies uniform calls
 * to the current program.
 */
package com.bitmovin.player.core.gl;

import android.opengl.GLES20;

public class UniformSetter {
    public enum UniformType {
        U1i,
        U1f,
        U2fv,
        U1fv,
        UMatrix4fv
    }

    private int location;

    private UniformType type;

    public UniformSetter(String name, UniformType type, int programId) {
        this.type = type;
        // Looked up only once. GLES returns -1 for a name that is not an active uniform, and
        // uniform calls with location -1 are ignored.
        this.location = GLES20.glGetUniformLocation(programId, name);
    }

    public void setFloat(float v) {
        switch (this.type) {
            case U1i:
                // The cast truncates toward zero, so 2.7f uploads 2.
                GLES20.glUniform1i(this.location, (int)v);
                break;
            case U1f:
                GLES20.glUniform1f(this.location, v);
                break;
            case U2fv:
                GLES20.glUniform2fv(this.location, 1, new float[]{v}, 0);
                break;
            case UMatrix4fv:
                GLES20.glUniformMatrix2fv(this.location, 1, false, new float[]{v}, 0);
                break;
        }
    }

    public void setFloats(float[] v) {
        switch (this.type) {
            case U2fv:
                GLES20.glUniform2fv(this.location, 1, v, 0);
                break;
            case UMatrix4fv:
                GLES20.glUniformMatrix4fv(this.location, 1, false, v, 0);
                break;
            case U1fv:
                GLES20.glUniform1fv(this.location, 1, v, 0);
                break;
        }
    }
}

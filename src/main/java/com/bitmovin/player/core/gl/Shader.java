/*
 * Compiles one GLES shader from source. Before compiling, it upgrades mediump to highp if the
 * device reports usable high float precision for that shader stage; a failed compile throws a
 * RuntimeException.
 */
package com.bitmovin.player.core.gl;

import android.opengl.GLES20;

public class Shader {

    private int type;
    private int shaderId;

    public Shader(int shaderType, String shaderCode) {
        this.type = shaderType;
        shaderCode = applyHighpPrecision(shaderType, shaderCode);
        shaderId = GLES20.glCreateShader(this.type);
        GLES20.glShaderSource(shaderId, shaderCode);
        GLES20.glCompileShader(shaderId);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shaderId);
            throw new RuntimeException("Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shaderId));
        }
    }

    public int getId() {
        return shaderId;
    }

    public static String applyHighpPrecision(int shaderType, String shader) {
        int[] range = new int[2];
        int[] precision = new int[1];
        GLES20.glGetShaderPrecisionFormat(shaderType, GLES20.GL_HIGH_FLOAT, range, 0, precision, 0);

        // The query returns zero precision and range when highp floats are not supported for this
        // stage.
        boolean isHighpSupported = precision[0] != 0 && range[0] != 0 && range[1] != 0;

        if (isHighpSupported) {
            // Replaces every occurrence; for example, "precision mediump float;" becomes
            // "precision highp float;".
            shader = shader.replaceAll("mediump", "highp");
        }

        return shader;
    }


}

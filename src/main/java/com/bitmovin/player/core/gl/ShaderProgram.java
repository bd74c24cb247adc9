/*
 * Links the given compiled shaders into a GLES program and exposes its id. A failure to create or
 * link the program ends in a RuntimeException; for a link failure, the link log is written to the
 * logger first.
 */
package com.bitmovin.player.core.gl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.opengl.GLES20;

public class ShaderProgram {

    private int programId;

    private static final Logger LOG = LoggerFactory.getLogger(ShaderProgram.class);

    public ShaderProgram(Shader ...shaders) {

        this.programId = GLES20.glCreateProgram();

        // glCreateProgram returns 0 on failure, so 0 serves as the one failure marker that the
        // check below tests.
        if (this.programId != 0) {
            for (Shader shader : shaders) {
                GLES20.glAttachShader(this.programId, shader.getId());
            }

            GLES20.glLinkProgram(this.programId);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(this.programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                LOG.error("Could not link program: " + GLES20.glGetProgramInfoLog(this.programId));
                GLES20.glDeleteProgram(this.programId);
                // Reset to 0 so that the check below also throws for link failures.
                this.programId = 0;
            }
        }


        if (this.programId == 0) {
            throw new RuntimeException("failed creating program");
        }
    }

    public int getId() {
        return programId;
    }
}

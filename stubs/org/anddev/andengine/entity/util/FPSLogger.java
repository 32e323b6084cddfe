/* Stand-in for AndEngine (GLES1), which no registry serves: it keeps what it is given and renders nothing. */
package org.anddev.andengine.entity.util;

/** Would log the frames drawn each second; the stand-in draws no frames. */
public class FPSLogger {
}

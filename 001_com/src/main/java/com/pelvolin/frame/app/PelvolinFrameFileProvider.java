/*
 * Empty subclass of the androidx FileProvider that adds no behavior of its own.
 */
package com.pelvolin.frame.app;

import androidx.core.content.FileProvider;

public final class PelvolinFrameFileProvider extends FileProvider {
}

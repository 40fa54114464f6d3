/*
 * Empty FileProvider subclass giving the app its own provider class.
 */
package com.pelvolin.qhdj

import androidx.core.content.FileProvider

class DtLightHouseFileProvider
    : FileProvider()

/*
 * Empty FileProvider subclass that inherits all of its behavior from androidx FileProvider.
 */
package com.pelvolin.lighthouse

import androidx.core.content.FileProvider

class DtLightHouseFileProvider : FileProvider()

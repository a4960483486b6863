package com.fenvetro.dxmarket.client

import app.core.BaseApplication

/**
 * Adds nothing of its own; all behavior is inherited from BaseApplication.
 */
class DxMobileApp : BaseApplication()

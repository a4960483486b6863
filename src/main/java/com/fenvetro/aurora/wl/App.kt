/*
 * Application class that takes all of its behaviour from BaseApplication.
 */
package com.fenvetro.aurora.wl

import app.core.BaseApplication

class App : BaseApplication()

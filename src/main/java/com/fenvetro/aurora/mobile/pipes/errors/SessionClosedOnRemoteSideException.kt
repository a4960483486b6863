/*
 * Pipe error built from an ErrorTO when the remote side closes the session.
 */
package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.pipestone.api.util.ErrorTO

class SessionClosedOnRemoteSideException(error: ErrorTO) : PipeBrokenException(error)

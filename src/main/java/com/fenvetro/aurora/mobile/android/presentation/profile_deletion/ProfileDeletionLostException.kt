package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

/**
 * Special exception for the lost profile deletion request.
 *
 * @param request the lost request;
 * @param cause the original exception.
 */
class ProfileDeletionLostException(
    request: Any?,
    cause: Throwable?,
) : ResponseLostException(request, cause)

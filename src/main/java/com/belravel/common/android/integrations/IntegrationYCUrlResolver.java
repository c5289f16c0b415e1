package com.belravel.common.android.integrations;

import com.belravel.common.android.util.AbstractYcUrlResolver;

/**
 * A resolver for the features of an integrated partner SDK.
 */
public abstract class IntegrationYCUrlResolver extends AbstractYcUrlResolver
{
}

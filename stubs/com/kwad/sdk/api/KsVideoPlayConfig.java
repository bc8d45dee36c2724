/*
 * Stand-in for the KS (Kuaishou) ad SDK (com.kwad.sdk.api): the play options of a reward video
 * show. The project passes none (null), so it holds nothing.
 */
package com.kwad.sdk.api;

/**
 * Empty, unlike the SDK's config, which is built with play options.
 */
public final class KsVideoPlayConfig {
}

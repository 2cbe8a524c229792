// Stand-in for Tenor core: the type of the Tenor API client that ApiClient.init is given.
package com.tenor.android.core.network;

public interface IApiClient {
}

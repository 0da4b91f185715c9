/*
 * Finds a working base domain by querying a DNS TXT record through one of three resolvers picked
 * by action, then probing each listed candidate over HTTP. Every branch follows the same path: run
 * the lookup, set that resolver's ready flag on the splash activity, parse the quoted
 * comma-separated list, and keep the first candidate whose /ok.txt answers. Success saves the
 * domain to preferences, sets ApiConfig.baseUrl and a per-resolver domain field, and posts
 * RootCheckTask to the UI thread. Any failure clears that field and calls maybeRequestDoh. The
 * lookups and probes block the calling thread.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

import app.callback.MainViewModel;
import config.ApiConfig;
import java.time.Duration;

import okhttp3.dnsoverhttps.OkHttpUtils;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public final class DnsLookupTask implements Runnable
{
	public final RootCheckTask2 holder;
	public final int action;

	public DnsLookupTask(RootCheckTask2 holder, int action) {
		this.action = action;
		this.holder = holder;
	}

	@Override
	public void run() {
		String domain;
		// Action 0 uses the first configured server, 1 the second, and any other value the third;
		// each sets its own ready flag and domain field and posts RootCheckTask with a different
		// action (4, 0, 1).
		switch (action){
			case 0: {
				final CupSplashActivity activity = holder.owner.activity;
				try {
					String dns1 = ApiConfig.dnsServers[0].isEmpty() ? com.bumptech.glide.c_2.e(activity.context) : ApiConfig.dnsServers[0];
					// Keeps only the text before the first slash, trimmed; for example "x/y" gives
					// "x". A value such as "/" splits into an empty array, which leaves dns1
					// empty.
					String[] split = dns1.split("/");
					if (split != null && split.length > 0) {
						dns1 = split[0].trim();
					} else {
						dns1 = "";
					}
					// Debug logging happens only while the activity has a log view.
					if (activity.logView != null) {
						MainViewModel.setLogDebug("getLocalDns ----  dns1: " + dns1);
					}
					SimpleResolver simpleResolver = new SimpleResolver(dns1);
					simpleResolver.setPort(ApiConfig.dnsPort);
					// This is a plain UDP query on ApiConfig.dnsPort with a two-second timeout;
					// type 16 below is the DNS TXT record type.
					simpleResolver.setTCP(false);
					simpleResolver.setTimeout(Duration.ofSeconds(2L));
					Lookup l = new Lookup(ApiConfig.dnsTxtName, 16);
					l.setResolver(simpleResolver);
					l.run();
					// The flag is set before the result is checked, so it is true whether the
					// lookup succeeded or not; the catch block also sets it for exceptions thrown
					// earlier.
					activity.aliDnsReady = true;
					if (l.getResult() == Lookup.SUCCESSFUL) {
						Record[] records = l.getAnswers();
						String url = "";
						boolean findUrl = false;
						for (Record record : records) {
							String txtContent = record.toString();
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns ----  answers---: " + txtContent);
							}
							if (!TextUtils.isEmpty(txtContent)) {
								// the TXT value is a quoted, comma-separated list of candidate domains
								int strStart = txtContent.indexOf("\"");
								int strEnd = txtContent.lastIndexOf("\"");
								// At least one character must sit between the first and last
								// quote. With no quote at all, both indexes are -1 and the record
								// is skipped. A record ending in "a.com,b.com" yields a.com,b.com.
								if (strEnd > strStart + 1) {
									String txtValue = txtContent.substring(strStart + 1, strEnd);
									if (!TextUtils.isEmpty(txtValue)) {
										String[] urls = txtValue.split(",");
										for (String item : urls) {
											if (!item.startsWith("http")) {
												item = "https://" + item;
											}
											boolean urlAvailable = OkHttpUtils.builder().url(item + "/ok.txt").get().isUrlAvailable();
											// The first reachable candidate wins. It stops the
											// item loop and, through findUrl, the record loop, so
											// later candidates are never probed.
											if (urlAvailable) {
												url = item;
												findUrl = true;
												break;
											}
										}
										if (findUrl) {
											break;
										}
									}
								}
							}
						}
						// An empty url means that no candidate answered or that no record held a
						// usable quoted value.
						if (TextUtils.isEmpty(url)) {
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns ----  answers---url--: 测试不通");
							}
							activity.localDnsDomain = "";
							activity.maybeRequestDoh();
						} else {
							domain = url;
							// The domain is persisted under cup_api_domain and made the global
							// base URL before the UI-thread continuation runs.
							kotlin.collections.PrefUtils.put(domain, "cup_api_domain");
							ApiConfig.baseUrl = domain;
							activity.localDnsDomain = domain;
							activity.runOnUiThread(new RootCheckTask(activity, 4));
						}
					} else {
						if (activity.logView != null) {
							MainViewModel.setLogDebug("getLocalDns ----  records---ERROR: " + l.getErrorString());
						}
						activity.localDnsDomain = "";
						activity.maybeRequestDoh();
					}
				} catch (Throwable t) {
					t.printStackTrace();
					activity.aliDnsReady = true;
					activity.localDnsDomain = "";
					activity.maybeRequestDoh();
				}
				break;
			}
			case 1: {
				final CupSplashActivity activity = holder.owner.activity;
				try {
					// Same flow as action 0, but the second configured server is used as is, with
					// no fallback or slash trimming, and the flag set is dohReady.
					SimpleResolver googleDns = new SimpleResolver(ApiConfig.dnsServers[1]);
					googleDns.setPort(ApiConfig.dnsPort);
					googleDns.setTCP(false);
					googleDns.setTimeout(Duration.ofSeconds(2L));
					Lookup l = new Lookup(ApiConfig.dnsTxtName, 16);
					l.setResolver(googleDns);
					l.run();
					// dohReady is set whatever the lookup result, mirroring aliDnsReady in action
					// 0.
					activity.dohReady = true;
					if (l.getResult() == Lookup.SUCCESSFUL) {
						Record[] records = l.getAnswers();
						String url = "";
						boolean findUrl = false;
						for (Record record : records) {
							String txtContent = record.toString();
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns8888 ----  answers---: " + txtContent);
							}
							if (!TextUtils.isEmpty(txtContent)) {
								int strStart = txtContent.indexOf("\"");
								int strEnd = txtContent.lastIndexOf("\"");
								if (strEnd > strStart + 1) {
									String txtValue = txtContent.substring(strStart + 1, strEnd);
									if (!TextUtils.isEmpty(txtValue)) {
										String[] urls = txtValue.split(",");
										for (String item : urls) {
											if (!item.startsWith("http")) {
												item = "https://" + item;
											}
											boolean urlAvailable = OkHttpUtils.builder().url(item + "/ok.txt").get().isUrlAvailable();
											if (urlAvailable) {
												url = item;
												findUrl = true;
												break;
											}
										}
										if (findUrl) {
											break;
										}
									}
								}
							}
						}
						if (TextUtils.isEmpty(url)) {
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns8888 ----  answers---url--: 测试不通");
							}
							activity.googleDnsDomain = "";
							activity.maybeRequestDoh();
						} else {
							domain = url;
							kotlin.collections.PrefUtils.put(domain, "cup_api_domain");
							ApiConfig.baseUrl = domain;
							activity.googleDnsDomain = domain;
							activity.runOnUiThread(new RootCheckTask(activity, 0));
						}
					} else {
						if (activity.logView != null) {
							MainViewModel.setLogDebug("getLocalDns8888 ----  records---ERROR: " + l.getErrorString());
						}
						activity.googleDnsDomain = "";
						activity.maybeRequestDoh();
					}
				} catch (Throwable t) {
					t.printStackTrace();
					activity.dohReady = true;
					activity.googleDnsDomain = "";
					activity.maybeRequestDoh();
				}
				break;
			}
			default: {
				final CupSplashActivity activity = holder.owner.activity;
				try {
					// Uses the third configured server with the same flow; results land in
					// dns114Domain and configReady.
					SimpleResolver publicDns = new SimpleResolver(ApiConfig.dnsServers[2]);
					publicDns.setPort(ApiConfig.dnsPort);
					publicDns.setTCP(false);
					publicDns.setTimeout(Duration.ofSeconds(2L));
					Lookup l = new Lookup(ApiConfig.dnsTxtName, 16);
					l.setResolver(publicDns);
					l.run();
					activity.configReady = true;
					if (l.getResult() == Lookup.SUCCESSFUL) {
						Record[] records = l.getAnswers();
						String url = "";
						boolean findUrl = false;
						for (Record record : records) {
							String txtContent = record.toString();
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns114 ----  answers---: " + txtContent);
							}
							if (!TextUtils.isEmpty(txtContent)) {
								int strStart = txtContent.indexOf("\"");
								int strEnd = txtContent.lastIndexOf("\"");
								if (strEnd > strStart + 1) {
									String txtValue = txtContent.substring(strStart + 1, strEnd);
									if (!TextUtils.isEmpty(txtValue)) {
										String[] urls = txtValue.split(",");
										for (String item : urls) {
											if (!item.startsWith("http")) {
												item = "https://" + item;
											}
											boolean urlAvailable = OkHttpUtils.builder().url(item + "/ok.txt").get().isUrlAvailable();
											if (urlAvailable) {
												url = item;
												findUrl = true;
												break;
											}
										}
										if (findUrl) {
											break;
										}
									}
								}
							}
						}
						if (TextUtils.isEmpty(url)) {
							if (activity.logView != null) {
								MainViewModel.setLogDebug("getLocalDns114 ----  answers---url--: 测试不通");
							}
							activity.dns114Domain = "";
							activity.maybeRequestDoh();
						} else {
							domain = url;
							kotlin.collections.PrefUtils.put(domain, "cup_api_domain");
							ApiConfig.baseUrl = domain;
							activity.dns114Domain = domain;
							// Success from this resolver continues with RootCheckTask action 1.
							activity.runOnUiThread(new RootCheckTask(activity, 1));
						}
					} else {
						if (activity.logView != null) {
							MainViewModel.setLogDebug("getLocalDns114 ----  records---ERROR: " + l.getErrorString());
						}
						activity.dns114Domain = "";
						activity.maybeRequestDoh();
					}
				} catch (Throwable t) {
					t.printStackTrace();
					activity.configReady = true;
					activity.dns114Domain = "";
					activity.maybeRequestDoh();
				}
			}
		}
	}
}

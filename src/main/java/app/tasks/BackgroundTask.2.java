// Piece of BackgroundTask.java, left out of the build (src/build/excluded.txt; see README): the first commit's default
// kind, the streaming client's computer manager polling one PC for its server info. It lacks the poll request
// (PollRequest), the PC protocol client that asks a PC for its server info (ServerQuery), the paired-identity type and
// the PC details with port, certificate and paired identity (app.http); stubs/com/limelight keeps only NvHTTP's app-list
// parser and a ComputerDetails without those fields, since no PC is contacted. The code stands as the first commit has
// it.
package app.tasks;

import com.limelight.binding.PlatformBinding;
import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails$State;
import app.computers.PollRequest;
import app.http.ComputerDetails;
import app.http.PairedPcIdentity;
import app.http.ServerQuery;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParserException;

// public void run(), switch (kind):
            default: {
                final ComputerManagerService cms = (ComputerManagerService) target;
                final PollRequest request = (PollRequest) arg;

                ComputerDetails polledDetails = null;
                ComputerDetails details = (ComputerDetails) request.details;
                PairedPcIdentity pairedIdentity = (PairedPcIdentity) request.identity;

                try {
                    final boolean isOnline;
                    isOnline = details.state == ComputerDetails$State.ONLINE &&
                            details.pairedIdentity != null &&
                            pairedIdentity.id == details.pairedIdentity.id;
                    // The known port is only reused when the PC is online under the same identity
                    ServerQuery query = new ServerQuery(
                            pairedIdentity,
                            isOnline ? details.port : 0,
                            details.certificate,
                            PlatformBinding.getCryptoProvider(cms));
                    // Passes true only when the PC is ONLINE and the identities are equal().
                    ComputerDetails newDetails = query.parseComputerDetails(
                            query.getServerInfo(details.state == ComputerDetails$State.ONLINE &&
                                    pairedIdentity.equals(details.pairedIdentity)));

                    // The result is rejected if it has no uuid, or if a uuid is already known and
                    // differs. A PC with no known uuid accepts any uuid.
                    String uuid;
                    if ((uuid = newDetails.uuid) == null) {
                        AppLog.logError("Polling returned no UUID!");
                    } else if ((uuid = details.uuid) != null && !uuid.equals(newDetails.uuid)) {
                        AppLog.logInfo("Polling returned the wrong PC!");
                    } else {
                        polledDetails = newDetails;
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors and IO errors both leave polledDetails null.
                    e.printStackTrace();
                } catch (IOException e) {
                    // An unreachable PC yields no result
                }
                // Reached after either caught exception too. The waiter on the request sees done
                // set and a null result on failure.
                synchronized ((PollRequest)arg) {
                    ((PollRequest)arg).done = true;
                    ((PollRequest)arg).result = polledDetails;
                    ((PollRequest)arg).notify();
                }
                return;
            }

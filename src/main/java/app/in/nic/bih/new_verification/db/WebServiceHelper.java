/*
 * Turns app calls into SOAP 1.1 requests against one endpoint and namespace through ksoap2, and
 * turns the replies into entity objects or strings. Every public method is static and builds its
 * own SoapObject, named after the remote operation, with named properties added in a fixed order.
 * It posts that object with a new HttpTransportSE and reads either getResponse() or the whole
 * bodyIn. List loaders walk the body's children, build one entity per nested SoapObject and stop
 * at the first null child, while most senders return the first child of the body as text. The
 * class holds only constants, so calls share no mutable state.
 */
package app.in.nic.bih.new_verification.db;

import android.content.Context;
import android.util.Log;

import app.in.nic.bih.new_verification.entity.Book;
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforduesverification;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverification;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationshifting;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforunmeterdataverification;
import app.in.nic.bih.new_verification.entity.FeaderList;
import app.in.nic.bih.new_verification.entity.MeterDetails;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.entity.PssList;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.ShiftedPhotoDetails;
import app.in.nic.bih.new_verification.entity.TKCEntity;
import app.in.nic.bih.new_verification.entity.TOLLA;
import app.in.nic.bih.new_verification.entity.UMDataVarificationByJEE_Entity;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.entity.VILLAGE;
import app.in.nic.bih.new_verification.entity.Versioninfo;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings({ "deprecation", "unused", "unchecked" })
public class WebServiceHelper {
// Every method posts to this one endpoint with a new HttpTransportSE per call, so there is no
// connection or session object to share or close. Each call blocks the calling thread until the
// reply arrives or fails. On Android a network call on the main thread raises
// NetworkOnMainThreadException, which each method's catch turns into its usual failure result, so
// these methods belong on a background thread.
public static final String NIC_SERVICEURL1 = "https://survey-service.example/NSCN/SurveyNscService?wsdl";
    // Used as the namespace of every request element and, in most methods, as the prefix of the
    // SOAPAction string: getVillageList, for example, is called with this value followed directly
    // by the operation name. Changing it changes element namespaces and action headers together.
    public static final String NIC_SERVICENAMESPACE = "http://surveynsc/";
    // Only Login, LoadMeterDetails, Upload, UploadPma and CheckVersion send this fixed action.
    // Every other method sends the namespace followed by the operation name, so both conventions
    // stay in use side by side.
    private static final String SOAP_ACTION = "SurveyNscService";
    // The public and private operation names here are the element names the server receives; the
    // remaining operations in this class are written as string literals at their call sites.
    public static final String AUTHENTICATE_METHOD = "PMALogin";
    public static final String APPVERSION_METHOD = "CheckVersion";
    private static final String VILLAGE_LIST_METHOD = "getVillageList";
    // loadtollaList sends the same getTolaList operation as a literal, so the two tola loaders
    // agree only while this value and that literal match.
    private static final String TOLLA_LIST_METHOD = "getTolaList";
    // Shared by GetConfirmation and GetunmeterConfirmation, which differ only in the userrole
    // value they send.
    private static final String Consumer_Confirmation_METHOD = "downloadConfirmition";
    private static final String CONSUMER_LIST_METHOD = "getDataForVerification";
    // Reached by Upload and UploadPma through this constant and by Sendverifydata through an equal
    // literal, each with a different set of properties.
    private static final String Upload_Verification_METHOD = "verifySurveyData";
    private static final String GET_METER_DETAILS = "getMeterDetails";

    // Sends userid, imei, password and userrole and builds a UserInfo from the reply. It returns
    // null both when the reply is empty and when anything inside the try throws, including a
    // transport failure or a reply that is not a SoapObject. A null result therefore does not by
    // itself say whether the login was refused or the network failed.
    public static UserInfo Login(String User_ID, String Pwd, String imei, String role) {
        Object result = null;
        try {
            // Request
            SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                    AUTHENTICATE_METHOD);
            // Login names its credential keys imei and password, while the later requests that use
            // stored credentials name them ime and pass; the server reads each operation's keys by
            // these exact names.
            request.addProperty("userid", User_ID);
            request.addProperty("imei", imei);
            request.addProperty("password", Pwd);
            request.addProperty("userrole", role);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Registers UserInfo.USER_CLASS under its simple name in the service namespace before
            // the call, while the UserInfo returned below is still built by hand from the reply's
            // SoapObject.
            envelope.addMapping(NIC_SERVICENAMESPACE, UserInfo.USER_CLASS
                    .getSimpleName(), UserInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse() yields the response value itself rather than the wrapping body; the
            // list loaders instead keep bodyIn and walk its children.
            result = envelope.getResponse();
            if (result != null) {
                // The raw reply is written to the debug log with an empty tag before it is parsed.
                Log.d("", result.toString());
                // The cast is inside the try, so a primitive reply raises ClassCastException,
                // which is caught and ends in null.
                UserInfo user = new UserInfo((SoapObject) result);
                return user;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Sends the credentials without a role to getMeterDetails and returns one MeterDetails per
    // object child of the reply body. The result is null when the call fails, an empty list when
    // the body has no children, and otherwise the entries built before the first null child.
    public static ArrayList<MeterDetails> LoadMeterDetails(String User_ID,
                                                           String Pwd, String imei) {
        ArrayList<MeterDetails> MruList = null;
        Object result = null;
        try {
            // Request
            SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                    GET_METER_DETAILS);
            request.addProperty("userid", User_ID);
            request.addProperty("imei", imei);
            request.addProperty("password", Pwd);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE, MeterDetails.MRU_CLASS
                    .getSimpleName(), MeterDetails.MRU_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // bodyIn holds the whole response body; the cast sits inside the try, so a body of
            // another type ends in null just like a transport failure.
            result = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // From here on nothing is caught: a null body, or an exception from the MeterDetails
        // constructor, reaches the caller instead of becoming null.
        int TotalProperty = ((SoapObject) result).getPropertyCount();
        MruList = new ArrayList<MeterDetails>();
        // Worked example: children [record, text, record] give a list of two, because the text
        // child is not a SoapObject and is passed over; children [record, null, record] give a
        // list of one, because the null ends the walk.
        for (int ii = 0; ii < TotalProperty; ii++) {
            // A null child returns what has been collected so far, and later children are never
            // read.
            if (((SoapObject) result).getProperty(ii) == null) {
                return MruList;
            }
            Object property = ((SoapObject) result).getProperty(ii);
            // Only nested objects become entries; primitive children such as plain strings are
            // skipped without any log.
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                MeterDetails userDetails = new MeterDetails(final_object);
                MruList.add(userDetails);
            }
        }
        return MruList;
    }

    // Sends one verification to verifySurveyData using the stored user's credentials and entries 1
    // to 5 of param. Unlike most methods here it never returns null. The result is the reply text
    // on success or the exception's toString() on any failure, so callers have to inspect the
    // string itself to tell the two apart.
    public static String Upload(Context context, String applicationtype,
                                String... param) {
        String response = "";
        try {
            String webServiceMethod = Upload_Verification_METHOD;
            SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                    webServiceMethod);

            // Credentials come from CommonPref for this context rather than from an argument; if
            // that lookup gives null, the getter calls below throw inside the outer try and the
            // method returns the exception text.
            UserInfo user = CommonPref.getUserDetails(context);
            request.addProperty("userid", user.get_UserID());
            request.addProperty("ime", user.get_IMEI());
            request.addProperty("pass", user.get_password());
            // Index map: param[1] ack_no, param[2] isCorrect, param[3] remarks, param[4] isDues,
            // param[5] dueAmt, so param needs at least six entries. With {x, A1, Y, ok, N, 0} the
            // request carries ack_no A1, isDues N, dueAmt 0, isCorrect Y and remarks ok, in the
            // order the properties are added.
            request.addProperty("ack_no", param[1]);
            request.addProperty("isDues", param[4]);
            request.addProperty("dueAmt", param[5]);
            request.addProperty("isCorrect", param[2]);
            request.addProperty("remarks", param[3]);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            Log.d("TAG", envelope.toString());
            // The inner try covers the network call and reading the reply; the outer one covers
            // building the request, such as a param array that is too short. Both paths leave
            // exception text in response.
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A null reply makes toString() throw, and the inner catch turns that into
                // exception text as well.
                response = envelope.getResponse().toString();
            } catch (Exception e) {
                response = e.toString();
                e.printStackTrace();
            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    // Sends to the same verifySurveyData operation as Upload but with a different request shape:
    // ack_no, correct and remarks come from param[1] to param[3], userrole is fixed to PMA, and
    // tollaid goes out as tolaid. Failures come back as exception text, never as null.
    public static String UploadPma(Context context, String tollaid,
                                   String... param) {
        String response = "";
        try {
            String webServiceMethod = Upload_Verification_METHOD;
            SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                    webServiceMethod);

            UserInfo user = CommonPref.getUserDetails(context);
            request.addProperty("userid", user.get_UserID());
            request.addProperty("ime", user.get_IMEI());
            request.addProperty("pass", user.get_password());
            // param needs at least four entries. The key here is correct, whereas Upload sends
            // isCorrect, so the two request shapes cannot be swapped for each other.
            request.addProperty("ack_no", param[1]);
            request.addProperty("correct", param[2]);
            request.addProperty("remarks", param[3]);
            request.addProperty("userrole", "PMA");
            request.addProperty("tolaid", tollaid);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            Log.d("TAG", envelope.toString());
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                response = envelope.getResponse().toString();
            } catch (Exception e) {
                response = e.toString();
                e.printStackTrace();
            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    // Takes the child named InsertJFMWorkResult and returns its text. There is no try here, and
    // the cast requires that child to be a SoapObject, so a primitive child throws
    // ClassCastException to the caller.
    @SuppressWarnings("unused")
    private static String parseSOAPResponse(SoapObject response) {
        SoapObject result = (SoapObject) response
                .getProperty("InsertJFMWorkResult");
        return result.toString();
    }

    // Sends the given app version to CheckVersion and returns a Versioninfo built from the reply,
    // or null when the reply is empty or anything inside the try throws. The request is built
    // before the try, and only the envelope, transport and parsing steps are covered by it.
    public static Versioninfo CheckVersion(String imei, String version) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                APPVERSION_METHOD);
        // The imei key always carries the fixed literal shown, whatever imei argument is passed;
        // only version comes from the arguments.
        request.addProperty("imei", "APV");
        request.addProperty("version", version);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    Versioninfo.Versioninfo_CLASS.getSimpleName(),
                    Versioninfo.Versioninfo_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(SOAP_ACTION, envelope);
            Object result = envelope.getResponse();
            if (result != null) {
                Log.d("", result.toString());
                Versioninfo versioninfo = new Versioninfo((SoapObject) result);
                return versioninfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Lists villages for the code sent as panchayatID, with the same child walk as
    // LoadMeterDetails: null on failure, entries up to the first null child, and non-object
    // children skipped.
    public static ArrayList<VILLAGE> loadVILLAGEList(String Panchayat_Code) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                VILLAGE_LIST_METHOD);
        request.addProperty("panchayatID", Panchayat_Code);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    VILLAGE.VILLAGE_CLASS.getSimpleName(),
                    VILLAGE.VILLAGE_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            // From here on the SOAPAction is the namespace plus the operation name rather than the
            // fixed SOAP_ACTION used by the methods above.
            androidHttpTransport.call(NIC_SERVICENAMESPACE + VILLAGE_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            // Only the message text is logged, without a stack trace; after logging the method
            // returns null so callers see one failure value for every kind of error.
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        // Outside the try: a null body makes getPropertyCount throw NullPointerException, and a
        // throwing VILLAGE constructor also reaches the caller instead of becoming null.
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<VILLAGE> villArrayList = new ArrayList<VILLAGE>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return villArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                VILLAGE vill = new VILLAGE(final_object);
                villArrayList.add(vill);
            }
        }
        return villArrayList;
    }

    // Sends its argument under the key villageId to getTolaList and returns one TOLLA per object
    // child. Unlike loadtollaList, which calls the same operation, it registers the TOLLA mapping
    // before the call.
    public static ArrayList<TOLLA> loadTOLLAList(String Panchayat_Code) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                TOLLA_LIST_METHOD);
        request.addProperty("villageId", Panchayat_Code);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + TOLLA_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return tollaArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                TOLLA tolla = new TOLLA(final_object);
                tollaArrayList.add(tolla);
            }
        }
        return tollaArrayList;
    }

    // Sends the application list in applicationlist and a maxTime stamp to downloadConfirmition
    // and returns the text of the first child of the reply body. It returns null when anything
    // inside the try fails.
    public static String GetConfirmation(String Tollaid,
                                         String applicationlist, UserInfo user, String Timestamp) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                Consumer_Confirmation_METHOD);
        // user is read before the try, so a null user throws NullPointerException to the caller
        // instead of producing null.
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        // The one Tollaid value goes out under both tolaId and sectionId, so the server gets the
        // same id under both keys; most tola-based requests below repeat this pairing.
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        // The role comes from the user object here, whereas GetunmeterConfirmation always sends a
        // fixed role.
        request.addProperty("userrole", user.get_role());
        request.addProperty("ackList", applicationlist);
        request.addProperty("maxTime", Timestamp);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // The TOLLA mapping is registered even though the reply is only read as text through
            // its first child.
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + Consumer_Confirmation_METHOD, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        // This line is outside the try, so a null body, or anything getProperty(0) throws on a
        // body without children, reaches the caller.
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Same request shape as GetConfirmation, with the operation chosen by method: A, in any case,
    // gives DownloadMConfirm and UN gives DownloadUnmetMConfirm. Any other value leaves the
    // operation name empty, and a null method throws before any request is built.
    public static String GetMeterConfirmation(String Tollaid,
                                              String applicationlist, UserInfo user, String Timestamp, String method) {
        String methodname = "";
        Object res1 = null;
        if (method.equalsIgnoreCase("A")) {
            methodname = "DownloadMConfirm";

        } else if (method.equalsIgnoreCase("UN")) {
            methodname = "DownloadUnmetMConfirm";

        }
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());
        request.addProperty("ackList", applicationlist);
        request.addProperty("maxTime", Timestamp);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);

            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls getSubstationBysubdivid with sub_div_id and returns one PssList per object child, with
    // the null and early-stop rules of LoadMeterDetails. No type mapping is registered, so each
    // child is handed to the PssList constructor as it comes out of the envelope.
    public static ArrayList<PssList> loadPssList(String sub_div_id) {

        String method = "getSubstationBysubdivid";
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, method);
        request.addProperty("sub_div_id", sub_div_id);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + method, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<PssList> villArrayList = new ArrayList<PssList>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return villArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                PssList vill = new PssList(final_object);
                villArrayList.add(vill);
            }
        }
        return villArrayList;

    }

    // Sends the first argument under Substationid and the second under subdivid to
    // getFeederBySubstationid and builds one FeaderList per object child. Both arguments are
    // strings, so passing them in the wrong order sends each id under the other key without any
    // error.
    public static ArrayList<FeaderList> loadFeaderList(String Pss_id, String subdiv_id) {

        String method = "getFeederBySubstationid";
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, method);
        request.addProperty("Substationid", Pss_id);
        request.addProperty("subdivid", subdiv_id);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + method, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<FeaderList> villArrayList = new ArrayList<FeaderList>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return villArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                FeaderList vill = new FeaderList(final_object);
                villArrayList.add(vill);
            }
        }
        return villArrayList;

    }

    // Sends the correct flag and the tola id to verifySurveyData and returns the first child of
    // the reply as text, or null when anything inside the try fails.
    public static String Sendverifydata(UserInfo user, String correct, String Tollaid, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifySurveyData");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        // The role key is always PMA here, whatever user.get_role() returns, matching UploadPma
        // but not the senders that forward the stored role.
        request.addProperty("userrole", "PMA");
        request.addProperty("correct", correct);
        request.addProperty("tolaid", Tollaid);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifySurveyData",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        // Reply text comes from child 0; this line is outside the try, so a body without children
        // or a null body makes it throw to the caller.
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Identical to GetConfirmation except that userrole is the fixed value UMV instead of the
    // stored role, so the server sees this download under that role whoever is logged in.
    public static String GetunmeterConfirmation(String Tollaid,
                                                String applicationlist, UserInfo user, String Timestamp) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                Consumer_Confirmation_METHOD);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", "UMV");
        request.addProperty("ackList", applicationlist);
        request.addProperty("maxTime", Timestamp);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + Consumer_Confirmation_METHOD, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Posts one meter-installation verification to verifyMeterInstallation with the stored role
    // and returns child 0 of the reply as text, or null when the call fails.
    public static String Sendverifymeterdata(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifyMeterInstallation");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        // Index map: 0 ack_no, 1 isCorrect, 2 remarks, 3 book_no, 4 latitude, 5 longitude, 6
        // meter_verf_photo, 8 ismetOnload, 9 pma_verif, 10 pss_code, 11 feeder_code. The array
        // needs at least twelve entries; these reads happen before the try, so a shorter array
        // throws ArrayIndexOutOfBoundsException to the caller.
        request.addProperty("isCorrect", param[1]);
        request.addProperty("remarks", param[2]);
        request.addProperty("ack_no", param[0]);
        request.addProperty("book_no", param[3]);
        request.addProperty("ismetOnload", param[8]);
        request.addProperty("latitude", param[4]);
        request.addProperty("longitude", param[5]);
        // The photo goes into the request as whatever string the caller placed in param[6]; no
        // encoding happens in this method.
        request.addProperty("meter_verf_photo", param[6]);
        request.addProperty("pma_verif", param[9]);
        request.addProperty("pss_code", param[10]);
        request.addProperty("feeder_code", param[11]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifyMeterInstallation",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Chooses the operation from method: APL selects vrifyBPLConsumer and UN selects
    // vrifyUMConsumer, ignoring case, and any other value leaves the name empty. Sending and
    // reading the reply work as in Sendverifymeterdata.
    public static String Sendverifymeterbpldata(UserInfo user, String method, String... param) {
        String methodname = "";
        Object res1 = null;
        if (method.equalsIgnoreCase("APL")) {
            methodname = "vrifyBPLConsumer";

        } else if (method.equalsIgnoreCase("UN")) {
            methodname = "vrifyUMConsumer";

        }
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        // The index map matches Sendverifymeterdata up to index 6, then differs: 7 is dt_no and 8
        // and 9 are pss_code and feeder_code, instead of ismetOnload at 8 and the codes at 10 and
        // 11. Ten entries are required, so one array cannot serve both methods unchanged.
        request.addProperty("isCorrect", param[1]);
        request.addProperty("remarks", param[2]);
        request.addProperty("ack_no", param[0]);
        request.addProperty("book_no", param[3]);
        request.addProperty("dt_no", param[7]);
        request.addProperty("meter_verf_photo", param[6]);
        request.addProperty("longitude", param[5]);
        request.addProperty("latitude", param[4]);
        request.addProperty("pss_code", param[8]);
        request.addProperty("feeder_code", param[9]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + methodname,
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Sends a dues verification to jeeSurveyVerifyDues with isCorrect always Y. The layout is 0
    // ack_no, 2 remarks, 3 isDues, 4 dueAmt, so five entries are needed. Upload sends the same
    // keys from indices 1, 3, 4 and 5, one place further along.
    public static String Sendverifyduesdata(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "jeeSurveyVerifyDues");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("ack_no", param[0]);
        request.addProperty("isDues", param[3]);
        request.addProperty("dueAmt", param[4]);
        request.addProperty("isCorrect", "Y");
        request.addProperty("remarks", param[2]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "jeeSurveyVerifyDues", envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Fetches consumers from getDataForVerification using credentials passed as separate strings
    // instead of a UserInfo, with Tolaid under both tolaId and sectionId. The result rules match
    // LoadMeterDetails: null on failure, otherwise ConsumerInfo entries up to the first null
    // child.
    public static ArrayList<ConsumerInfo> loadConsumerList(String userid,
                                                           String Imei, String Pass, String Tolaid, String sectionid, String Userrole) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                CONSUMER_LIST_METHOD);
        request.addProperty("userid", userid);
        request.addProperty("ime", Imei);
        request.addProperty("pass", Pass);
        request.addProperty("tolaId", Tolaid);
        request.addProperty("sectionId", Tolaid);
        request.addProperty("userrole", Userrole);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + CONSUMER_LIST_METHOD, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfo> ConsumerListArrayList = new ArrayList<ConsumerInfo>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfo c = new ConsumerInfo(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Picks the list operation from method: A selects getMeterInstallVerification and UN selects
    // getUnmeterConsumerFormeterVerif, ignoring case. Both replies are parsed by the same
    // ConsumerInfoformaterverification constructor, and any other method value leaves the
    // operation name empty.
    public static ArrayList<ConsumerInfoformaterverification> loadConsumerListformaterverification(UserInfo user, String Tollaid, String method) {
        String methodname = "";
        Object res1 = null;
        if (method.equalsIgnoreCase("A")) {
            methodname = "getMeterInstallVerification";

        } else if (method.equalsIgnoreCase("UN")) {
            methodname = "getUnmeterConsumerFormeterVerif";

        }
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoformaterverification> ConsumerListArrayList = new ArrayList<ConsumerInfoformaterverification>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoformaterverification c = new ConsumerInfoformaterverification(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Same request keys and parsing as loadConsumerListformaterverification, but always calls
    // getBPLConsForMeterInstallVerification, with no choice of operation.
    public static ArrayList<ConsumerInfoformaterverification> loadBplConsumerListformaterverification(UserInfo user, String Tollaid) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getBPLConsForMeterInstallVerification");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + "getBPLConsForMeterInstallVerification", envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoformaterverification> ConsumerListArrayList = new ArrayList<ConsumerInfoformaterverification>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoformaterverification c = new ConsumerInfoformaterverification(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Calls getDuesList with the stored credentials and role and the tola id under both tolaId and
    // sectionId, and parses each object child into ConsumerInfoforduesverification.
    public static ArrayList<ConsumerInfoforduesverification> loadConsumerListformaterverificationfordues(UserInfo user, String Tollaid) {
        Object res1 = null;

        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getDuesList");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + "getDuesList", envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoforduesverification> ConsumerListArrayList = new ArrayList<ConsumerInfoforduesverification>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoforduesverification c = new ConsumerInfoforduesverification(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Sends only the value of user.get_Villageid(), under the key sub_div_id, to getBookNo and
    // returns one Book per object child; no credentials are part of this request.
    public static ArrayList<Book> loadbooklist(UserInfo user, String Tollaid) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "getBookNo");
        request.addProperty("sub_div_id", user.get_Villageid());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE, ConsumerInfo.USER_CLASS.getSimpleName(), ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getBookNo",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<Book> ConsumerListArrayList = new ArrayList<Book>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                Book c = new Book(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Calls the same getTolaList operation with the same villageId key as loadTOLLAList, but
    // without registering a type mapping before the call.
    public static ArrayList<TOLLA> loadtollaList(String subdivid) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getTolaList");
        request.addProperty("villageId", subdivid);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getTolaList",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return tollaArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                TOLLA tolla = new TOLLA(final_object);
                tollaArrayList.add(tolla);
            }
        }
        return tollaArrayList;
    }

    // Calls getSection with sub_div_id and returns one SECTION per object child, under the same
    // null and early-stop rules as the other loaders.
    public static ArrayList<SECTION> loadSectionList(String subdivid) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getSection");
        request.addProperty("sub_div_id", subdivid);
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getSection",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<SECTION> tollaArrayList = new ArrayList<SECTION>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return tollaArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                SECTION tolla = new SECTION(final_object);
                tollaArrayList.add(tolla);
            }
        }
        return tollaArrayList;
    }

    // Requests one photo for consumer id application from getPhoto with photoType fixed to MSP and
    // returns the reply as a string. It reads getResponse() rather than bodyIn, so the text is the
    // response value, not the wrapping body.
    public static String loadshiftedconsumerphoto(String application, UserInfo user) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getPhoto");
        Object result = null;
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("conid", application);
        request.addProperty("photoType", "MSP");
        request.addProperty("userrole", user.get_role());

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getPhoto",
                    envelope);
            result = envelope.getResponse();
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }

        // Outside the try: if the reply carries no value, result is null and toString() throws
        // NullPointerException to the caller.
        return result.toString();

    }

    // Calls getConsumerDoc with only ack_no, with no credentials, and returns one Photodetails per
    // object child of the body.
    public static ArrayList<Photodetails> loadconsumerphoto(String application) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getConsumerDoc");
        Object res1 = null;
        request.addProperty("ack_no", application);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getConsumerDoc",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<Photodetails> tollaArrayList = new ArrayList<Photodetails>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return tollaArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                Photodetails tolla = new Photodetails(final_object);
                tollaArrayList.add(tolla);
            }
        }
        return tollaArrayList;
    }

    // Calls getUnmeterConsforVerif with the stored credentials, role and tola id pair, and parses
    // object children into ConsumerInfoforunmeterdataverification.
    public static ArrayList<ConsumerInfoforunmeterdataverification> loadConsumerListforunmaterdataverification(UserInfo user, String Tollaid) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "getUnmeterConsforVerif");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getUnmeterConsforVerif", envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoforunmeterdataverification> ConsumerListArrayList = new ArrayList<ConsumerInfoforunmeterdataverification>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoforunmeterdataverification c = new ConsumerInfoforunmeterdataverification(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Posts to verifyUnmeterSurveyData with isDues and dueAmt always sent as empty strings, and
    // ack_no, isCorrect and remarks taken from param[0] to param[2]. Three entries are required,
    // read before the try.
    public static String Sendverifyunmeterdata(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifyUnmeterSurveyData");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("ack_no", param[0]);
        request.addProperty("isDues", "");
        request.addProperty("dueAmt", "");
        request.addProperty("isCorrect", param[1]);
        request.addProperty("remarks", param[2]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifyUnmeterSurveyData",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    public static String Sendverifyrepalcementdata(UserInfo user, String correct, String... param) {
        String methodname = "";
        Object res1 = null;
        // correct selects the operation: R, MR_PC and UM all go to verifyMeterReplacement2,
        // APL_replacement goes to verifyMeterReplacementOfAPLByJEE, and anything else leaves the
        // name empty. The tests ignore case, so mr_pc also selects verifyMeterReplacement2.
        if (correct.equalsIgnoreCase("R") || correct.equalsIgnoreCase("MR_PC")) {
            methodname = "verifyMeterReplacement2";
        } else if (correct.equalsIgnoreCase("UM")) {
            methodname = "verifyMeterReplacement2";
        } else if (correct.equalsIgnoreCase("APL_replacement")) {
            methodname = "verifyMeterReplacementOfAPLByJEE";
        }
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        // Index map: 0 ack_no, 1 isCorrect, 3 meter_verf_photo, 4 latitude, 5 longitude, 6 to 13
        // the fitting and seal fields in the order listed, 14 constype. Fifteen entries are
        // required. book_no and ismetOnload always go out as empty strings.
        request.addProperty("ack_no", param[0]);
        request.addProperty("userrole", user.get_role());
        request.addProperty("isCorrect", param[1]);
        request.addProperty("book_no", "");
        request.addProperty("ismetOnload", "");
        request.addProperty("meter_verf_photo", param[3]);
        request.addProperty("longitude", param[5]);
        request.addProperty("latitude", param[4]);
        request.addProperty("earth_clamp_with_nut_bolt", param[6]);
        request.addProperty("cheera_rag_anchor_bolt", param[7]);
        request.addProperty("serv_bracket", param[8]);
        request.addProperty("serv_wire_earth_wire", param[9]);
        request.addProperty("bearer_wire_spod_insul", param[10]);
        request.addProperty("mccb_with_board", param[11]);
        request.addProperty("body_seal_no", param[12]);
        request.addProperty("term_seal_no", param[13]);
        request.addProperty("constype", param[14]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + methodname,
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls verifyAPLConsumerForMetRepl with param[0] to param[4] as subdiv, conid, defmetphoto,
    // readerid and remarks, so five entries are required. It returns child 0 of the reply as text,
    // or null on failure. This request identifies the consumer by conid and subdiv instead of the
    // ack_no key used by most senders.
    public static String Sendverifyrepalcementdata_apl(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifyAPLConsumerForMetRepl");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("subdiv", param[0]);
        request.addProperty("conid", param[1]);
        request.addProperty("defmetphoto", param[2]);
        request.addProperty("readerid", param[3]);
        request.addProperty("remarks", param[4]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifyAPLConsumerForMetRepl",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls updateOKMeterRemarks with ack_no from param[0] and remarks from param[1], plus the
    // stored credentials and role, and returns child 0 of the reply as text or null on failure.
    public static String Sendverifyrepalcementdata_apl_ok(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "updateOKMeterRemarks");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("ack_no", param[0]);
        request.addProperty("remarks", param[1]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "updateOKMeterRemarks",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls verifyMeterReplacementOfAPLByPMA. Index map: 0 ack_no, 1 meterphoto, 2 remarks, 3
    // latitude, 4 longitude, 5 ismetondbloc, 6 iscorrect, so seven entries are required. The keys
    // iscorrect and ismetondbloc are all lower case here, unlike the isCorrect key sent by other
    // senders.
    public static String Sendverifyrepalcementdata_apl_pma(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifyMeterReplacementOfAPLByPMA");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("ack_no", param[0]);
        request.addProperty("iscorrect", param[6]);
        request.addProperty("ismetondbloc", param[5]);
        request.addProperty("meterphoto", param[1]);
        request.addProperty("latitude", param[3]);
        request.addProperty("longitude", param[4]);
        request.addProperty("remarks", param[2]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifyMeterReplacementOfAPLByPMA",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls getMeterInstaller with params[0] as subdiv and a fixed userrole of APN, registering
    // the TKCEntity mapping, and returns one TKCEntity per object child. Only the first entry of
    // params is read, so at least one is required.
    public static ArrayList<TKCEntity> loadTKC(String... params) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                "getMeterInstaller");
        request.addProperty("subdiv", params[0]);
        request.addProperty("userrole", "APN");

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TKCEntity.TKC_CLASS.getSimpleName(),
                    TKCEntity.TKC_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getMeterInstaller",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }

        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TKCEntity> ConsumerListArrayList = new ArrayList<TKCEntity>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                TKCEntity c = new TKCEntity(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Always calls getAPLMetReplacedConsumerForVerif. The value sent as sec_vill is the method
    // argument, not Tollaid, and children are parsed into
    // ConsumerInfoformaterverificationreplacement.
    public static ArrayList<ConsumerInfoformaterverificationreplacement> loadConsumerListforreplacementverification(UserInfo user, String Tollaid, String method, String task) {
        String methodname = "";
        Object res1 = null;
        methodname = "getAPLMetReplacedConsumerForVerif";
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("sec_vill", method);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoformaterverificationreplacement> ConsumerListArrayList = new ArrayList<ConsumerInfoformaterverificationreplacement>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoformaterverificationreplacement c = new ConsumerInfoformaterverificationreplacement(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Always calls getAplUMConsumer and sends the method argument under sec_vill_tola; the
    // children become plain ConsumerInfo entries, the same type loadConsumerList returns.
    public static ArrayList<ConsumerInfo> loadConsumerListforunmeter(UserInfo user, String Tollaid, String method, String task) {
        String methodname = "";
        Object res1 = null;
        methodname = "getAplUMConsumer";
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("sec_vill_tola", method);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfo> ConsumerListArrayList = new ArrayList<ConsumerInfo>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfo c = new ConsumerInfo(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // methodhint decides both the operation and the extra keys, and the shared credential keys are
    // appended after whichever branch ran.
    public static ArrayList<ConsumerInfoformaterverificationreplacement> loadConsumerListforreplacement(UserInfo user, String Tollaid, String methodhint) {
        String methodname = "";
        Object res1 = null;
        SoapObject request = null;
        // This MR test stands alone, outside the if/else chain that follows; no later branch
        // matches MR, so the request built here is the one that gets sent.
        if (methodhint.equalsIgnoreCase("MR")) {
            methodname = "getMeterInstallation";
            request = new SoapObject(NIC_SERVICENAMESPACE,
                    methodname);
            request.addProperty("tolaId", Tollaid);
            request.addProperty("constype", "MR");
            request.addProperty("sectionId", Tollaid);
        }
        // Trace: MR_PC gives getMeterInstallation with constype MR_PC; APL_UM gives the same
        // operation with constype UM; UM gives getAPLMeterInstalledConsumerForVerif with Tollaid
        // as sec_vill and no constype. All of these tests ignore case.
        if (methodhint.equalsIgnoreCase("MR_PC")) {
            methodname = "getMeterInstallation";
            request = new SoapObject(NIC_SERVICENAMESPACE,
                    methodname);
            request.addProperty("tolaId", Tollaid);
            request.addProperty("constype", "MR_PC");
            request.addProperty("sectionId", Tollaid);
        } else if (methodhint.equalsIgnoreCase("APL_UM")) {
            methodname = "getMeterInstallation";
            request = new SoapObject(NIC_SERVICENAMESPACE,
                    methodname);
            request.addProperty("tolaId", Tollaid);
            request.addProperty("constype", "UM");
            request.addProperty("sectionId", Tollaid);
        } else if (methodhint.equalsIgnoreCase("UM")) {
            methodname = "getAPLMeterInstalledConsumerForVerif";
            request = new SoapObject(NIC_SERVICENAMESPACE,
                    methodname);
            request.addProperty("sec_vill", Tollaid);
        }
        // If methodhint matched none of the four values, request is still null here, and this
        // line, being outside the try, throws NullPointerException to the caller.
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }

        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoformaterverificationreplacement> ConsumerListArrayList = new ArrayList<ConsumerInfoformaterverificationreplacement>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoformaterverificationreplacement c = new ConsumerInfoformaterverificationreplacement(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Calls getAplMDConsumer with Tollaid under sec_vill_tola and the stored credentials and role,
    // and parses object children into ConsumerInfoforreplacement_apl.
    public static ArrayList<ConsumerInfoforreplacement_apl> loadConsumerListaplreplacement(UserInfo user, String Tollaid, String method) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "getAplMDConsumer");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("userrole", user.get_role());
        request.addProperty("sec_vill_tola", Tollaid);
        Object res1 = null;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getAplMDConsumer",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoforreplacement_apl> ConsumerListArrayList = new ArrayList<ConsumerInfoforreplacement_apl>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoforreplacement_apl c = new ConsumerInfoforreplacement_apl(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Calls getMeterShiftedConsumer. For a role of JEE, compared ignoring case, tolaId carries the
    // type argument; for any other role it carries Tollaid, and sectionId always carries Tollaid.
    // Example: role jee, Tollaid S1 and type T9 send tolaId T9 and sectionId S1.
    public static ArrayList<ConsumerInfoformaterverificationshifting> loadConsumerListforshifting(UserInfo user, String Tollaid, String method, String type) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "getMeterShiftedConsumer");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        // A null role makes this comparison throw before the try, so the error reaches the caller
        // rather than producing null.
        if (user.get_role().equalsIgnoreCase("JEE"))
            request.addProperty("tolaId", type);
        else
            request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    ConsumerInfo.USER_CLASS.getSimpleName(),
                    ConsumerInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getMeterShiftedConsumer",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }

        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ConsumerInfoformaterverificationshifting> ConsumerListArrayList = new ArrayList<ConsumerInfoformaterverificationshifting>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ConsumerInfoformaterverificationshifting c = new ConsumerInfoformaterverificationshifting(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Calls DownloadConfirmationOfMetershift with the application list. For a JEE role, compared
    // ignoring case, tolaId carries the Timestamp argument instead of Tollaid, as
    // loadConsumerListforshifting does with type; no maxTime key is sent, unlike GetConfirmation.
    public static String GetMeterConfirmationshifting(String Tollaid,
                                                      String applicationlist, UserInfo user, String Timestamp, String method) {
        String methodname = "";
        Object res1 = null;
        methodname = "DownloadConfirmationOfMetershift";

        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE,
                methodname);
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        if (user.get_role().equalsIgnoreCase("JEE"))
            request.addProperty("tolaId", Timestamp);
        else
            request.addProperty("tolaId", Tollaid);
        request.addProperty("sectionId", Tollaid);
        request.addProperty("userrole", user.get_role());
        request.addProperty("ackList", applicationlist);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);

            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + methodname, envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Posts to verifyMeterShift with longitude and latitude always empty, and ack_no, isCorrect
    // and remarks from param[0] to param[2], so three entries are required.
    public static String Sendverifymetershiftdata(UserInfo user, String correct, String... param) {
        Object res1 = null;
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "verifyMeterShift");
        request.addProperty("userid", user.get_UserID());
        // When correct is BUT, in any case, the ime key carries the fixed literal shown instead of
        // the value from user.get_IMEI(); every other value of correct sends the stored value.
        if (correct.equalsIgnoreCase("BUT")) {
            request.addProperty("ime", "FSV");
        } else {
            request.addProperty("ime", user.get_IMEI());
        }
        request.addProperty("pass", user.get_password());
        request.addProperty("ack_no", param[0]);
        request.addProperty("longitude", "");
        request.addProperty("latitude", "");
        request.addProperty("userrole", user.get_role());
        request.addProperty("isCorrect", param[1]);
        request.addProperty("remarks", param[2]);

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "verifyMeterShift", envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<TOLLA> tollaArrayList = new ArrayList<TOLLA>();
        return ((SoapObject) res1).getProperty(0).toString();
    }

    // Calls getMeterPhoto for consumer id application with a photoType chosen by the caller and
    // returns one ShiftedPhotoDetails per object child. loadshiftedconsumerphoto, by contrast,
    // calls getPhoto with a fixed type and returns one string.
    public static ArrayList<ShiftedPhotoDetails> loadshiftedconsumerphoto1(String application,
                                                                           UserInfo user, String Phototype) {
        SoapObject request = new SoapObject(NIC_SERVICENAMESPACE, "getMeterPhoto");
        request.addProperty("userid", user.get_UserID());
        request.addProperty("ime", user.get_IMEI());
        request.addProperty("pass", user.get_password());
        request.addProperty("conid", application);
        request.addProperty("photoType", Phototype);
        request.addProperty("userrole", user.get_role());
        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE + "getMeterPhoto",
                    envelope);
            res1 = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        int TotalProperty = ((SoapObject) res1).getPropertyCount();
        ArrayList<ShiftedPhotoDetails> ConsumerListArrayList = new ArrayList<ShiftedPhotoDetails>();
        for (int ii = 0; ii < TotalProperty; ii++) {
            if (((SoapObject) res1).getProperty(ii) == null) {
                return ConsumerListArrayList;
            }
            Object property = ((SoapObject) res1).getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                ShiftedPhotoDetails c = new ShiftedPhotoDetails(final_object);
                ConsumerListArrayList.add(c);
            }
        }
        return ConsumerListArrayList;
    }

    // Builds a request whose content depends on the user's role and returns child 0 of the reply
    // as text, or null when the call fails. The role checks use equals, so they are
    // case-sensitive, unlike the equalsIgnoreCase checks elsewhere: a role written pma matches
    // neither branch.
    public static String sendUM_PMA_JEE_VarifiedData(Object object,UserInfo userInfo) {
        SoapObject request = null;

        if (userInfo.get_role().equals("PMA")) {

            ConsumerInfoformaterverificationreplacement con=null;
            // If object is not of this type, con stays null and the first getter call below throws
            // NullPointerException outside the try, which reaches the caller.
            if(object instanceof ConsumerInfoformaterverificationreplacement){
                con= (ConsumerInfoformaterverificationreplacement) object;
            }
            request = new SoapObject(NIC_SERVICENAMESPACE, "verifyMeterInstallationOfAPLByPMA");
            request.addProperty("userid", userInfo.get_UserID());
            request.addProperty("ime", userInfo.get_IMEI());
            request.addProperty("pass", userInfo.get_password());
            request.addProperty("userrole", userInfo.get_role());
            request.addProperty("ack_no", con.get_Applicant_No());
            request.addProperty("iscorrect", con.getMeter_status());
            // The PMA request always sends ismetondbloc as an empty string; the other values come
            // from getters on the object.
            request.addProperty("ismetondbloc","");
            request.addProperty("meterphoto", con.getImg());
            request.addProperty("latitude", con.getLatitude());
            request.addProperty("longitude", con.getLogitude());
            request.addProperty("remarks", con.getRemarks());
        } else if (userInfo.get_role().equals("JEE")) {


            UMDataVarificationByJEE_Entity umDataVarificationByJEE_entity=null;
            // The same rule applies here: a JEE user has to pass a UMDataVarificationByJEE_Entity,
            // or the getter calls below throw NullPointerException to the caller.
            if(object instanceof UMDataVarificationByJEE_Entity){
                umDataVarificationByJEE_entity= (UMDataVarificationByJEE_Entity) object;
            }

            request =
                    new SoapObject(NIC_SERVICENAMESPACE, "verifyMeterInstallationOfAPLByJEE");
            request.addProperty("userid", userInfo.get_UserID());
            request.addProperty("ime", userInfo.get_IMEI());
            request.addProperty("pass", userInfo.get_password());

            request.addProperty("ack_no",umDataVarificationByJEE_entity.getAck_no());

            request.addProperty("userrole", userInfo.get_role());
            request.addProperty("isCorrect", umDataVarificationByJEE_entity.getIsCorrect());
            // Joining with an empty string turns a null remarks value into the four-letter text
            // null instead of passing null; book_no below is handled the same way, while the other
            // fields go out exactly as the getters return them.
            request.addProperty("remarks",""+umDataVarificationByJEE_entity.getRemarks());


            request.addProperty("book_no",""+umDataVarificationByJEE_entity.getBook_no());
            request.addProperty("ismetOnload",umDataVarificationByJEE_entity.getIsmetOnload());
            request.addProperty("meter_verf_photo", umDataVarificationByJEE_entity.getMeter_verf_photo());


            request.addProperty("longitude",umDataVarificationByJEE_entity.getLongitude());
            request.addProperty("latitude", umDataVarificationByJEE_entity.getLatitude());


            // These fitting and seal fields are the same ones Sendverifyrepalcementdata reads from
            // param[6] to param[13], here taken from the entity's getters, and no constype key is
            // added.
            request.addProperty("earth_clamp_with_nut_bolt",umDataVarificationByJEE_entity.getEarth_clamp_with_nut_bolt());
            request.addProperty("cheera_rag_anchor_bolt",umDataVarificationByJEE_entity.getCheera_rag_anchor_bolt());
            request.addProperty("serv_bracket",umDataVarificationByJEE_entity.getServ_bracket());


            request.addProperty("serv_wire_earth_wire",umDataVarificationByJEE_entity.getServ_wire_earth_wire());
            request.addProperty("bearer_wire_spod_insul", umDataVarificationByJEE_entity.getBearer_wire_spod_insul());



            request.addProperty("mccb_with_board", umDataVarificationByJEE_entity.getMccb_with_board());
            request.addProperty("body_seal_no", umDataVarificationByJEE_entity.getBody_seal_no());

            request.addProperty("term_seal_no", umDataVarificationByJEE_entity.getTerm_seal_no());

        }

        Object res1 = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NIC_SERVICENAMESPACE,
                    TOLLA.TOLLA_CLASS.getSimpleName(), TOLLA.TOLLA_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    NIC_SERVICEURL1);
            androidHttpTransport.call(NIC_SERVICENAMESPACE
                    + "verifyMeterInstallationOfAPLByPMA", envelope);
            res1 = (SoapObject) envelope.bodyIn;
            // Logs the whole reply body; a null body makes this throw inside the try, and the
            // method then returns null.
            Log.d("result",res1.toString());
        } catch (Exception e) {
            Log.e("Exception1: ", "" + e.getLocalizedMessage());
            Log.e("Exception2: ", "" + e.getMessage());

            return null;
        }
        // Outside the try; the returned text is child 0 of the body, and a body without children
        // throws to the caller.
        return ((SoapObject) res1).getProperty(0).toString();


    }



}

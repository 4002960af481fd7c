package app.in.nic.bih.new_verification;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import surveynsc.SurveyService;

/**
 * Starts the survey service stand-in on a free port with the sample data and routes the app's
 * HTTP calls to it through the JVM proxy properties.
 */
public class Service extends ExternalResource {

    public SurveyService service;

    @Override
    protected void before() throws Exception {
        Path log = Files.createTempFile("uploads", ".log");
        service = new SurveyService(Paths.get("stubs/service/survey-data.txt"), log);
        int port = service.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        service.stop();
    }
}

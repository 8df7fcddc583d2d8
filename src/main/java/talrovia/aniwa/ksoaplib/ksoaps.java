/*
 * Wraps each operation of one SOAP 1.1 web service as a static method that returns the server's
 * reply as text. Every method takes the same path: append the service file name to the caller's
 * base URL, build a request named after the operation, add the named parameters, wrap it in an
 * envelope, post it with a 60 second timeout, then cast the reply to a single primitive and return
 * its string form. No fields exist and each call creates its own envelope and transport, so calls
 * share no state and may come in any order. Any exception is printed and replaced by the string
 * "hata", so callers test for that value instead of catching.
 */
package talrovia.aniwa.ksoaplib;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Has only static methods and no fields; replies such as lists come back as the raw string the
 * server produced, and any parsing of them happens in the caller.
 */
public class ksoaps {

	//KULLANICI E-MAİLİNİ SUNUCUYA EKLER
	public static String servisUserAdd(String orgurl, String email, String tip){
		
		// The namespace names both the request element and the prefix of the SOAP action, so it
		// has to equal the target namespace the service declares.
		final String Namespace =  "http://vendor.example/";
				// The file name is appended with no separator, so orgurl must end with a slash: a
				// base ending in /api/ gives /api/aniwadata.asmx, while one ending in /api gives
				// /apianiwadata.asmx.
				final String URL = orgurl + "aniwadata.asmx";
				// The action is the namespace followed by the operation name; ASMX services choose
				// the operation from this header, so it must agree with method_name below.
				final String soap_action = "http://vendor.example/setuser";
				final String method_name = "setuser";
				SoapObject request = new SoapObject(Namespace, method_name);
				// Each property becomes a child element of the request, and its name must match
				// the server's parameter name exactly, because the service binds arguments by
				// element name.
				request.addProperty("email", email);
				request.addProperty("tip", tip);
				// VER11 builds a SOAP 1.1 envelope, the version that matches the SOAPAction header
				// passed to call below.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Selects the ksoap2 encoding meant for .NET services; without it the service may
				// not bind the parameters it receives.
				envelope.dotNet = true;
				// The request must be set as the envelope body before call, since call serializes
				// whatever body the envelope holds at that moment.
				envelope.setOutputSoapObject(request);
				
				String s=null;
				try {
					// The second argument is the timeout in milliseconds, so a silent server
					// blocks this thread for up to 60 seconds before the catch runs.
					HttpTransportSE hts = new HttpTransportSE(URL,60000);
					// Blocks until the reply arrives, then parses it back into the same envelope,
					// which is why getResponse is read from envelope and not from hts.
					hts.call(soap_action, envelope);
					// Assumes the operation returns one simple value; a structured reply fails
					// this cast with a ClassCastException, which the catch turns into "hata".
					SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
					s = response.toString();
					
				}
				catch (Exception e) {
					// Catches every exception, covering network errors, timeouts, SOAP faults and
					// a failed cast, so nothing propagates to the caller.
					e.printStackTrace();
			    	// The sentinel replaces the reply, so a caller cannot tell which of these
			    	// failures occurred.
			    	s=("hata");
			    	
				}
				
				
				return s;
	}
	
	//KULLANICI E-MAİLİNİ SUNUCUYA EKLER
		public static String servisUserAdd2(String orgurl, String email, String tip){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					// Differs from servisUserAdd only in the operation it calls; the parameters
					// and their names are the same.
					final String soap_action = "http://vendor.example/setuser2";
					final String method_name = "setuser2";
					SoapObject request = new SoapObject(Namespace, method_name);
					request.addProperty("email", email);
					request.addProperty("tip", tip);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
	
		//DİZİ LİSTESİNİ SUNUCUDAN ALIR
		public static String servisGetSeries(String orgurl){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/getSeries";
					final String method_name = "getSeries";
					// This operation takes no parameters, so an empty request element is sent.
					SoapObject request = new SoapObject(Namespace, method_name);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
		
		//KULLANICI E-MAİLİNİ KONTROL EDER
				public static String serviskulkont(String orgurl, String email){
					
					final String Namespace =  "http://vendor.example/";
							final String URL = orgurl + "aniwadata.asmx";
							// Only the email is sent; the result is whatever single value the
							// userkont operation returns, as text.
							final String soap_action = "http://vendor.example/userkont";
							final String method_name = "userkont";
							SoapObject request = new SoapObject(Namespace, method_name);
							request.addProperty("email", email);
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							
							String s=null;
							try {
								HttpTransportSE hts = new HttpTransportSE(URL,60000);
								hts.call(soap_action, envelope);
								SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
								s = response.toString();
								
							}
							catch (Exception e) {
								e.printStackTrace();
						    	s=("hata");
						    	
							}
							
							
							return s;
				}
				
				//KULLANICI E-MAİLİNİ KONTROL EDER
				public static String serviskulkont2(String orgurl, String email){
					
					final String Namespace =  "http://vendor.example/";
							final String URL = orgurl + "aniwadata.asmx";
							// Same request shape as serviskulkont, but routed to the userkont2
							// operation.
							final String soap_action = "http://vendor.example/userkont2";
							final String method_name = "userkont2";
							SoapObject request = new SoapObject(Namespace, method_name);
							request.addProperty("email", email);
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							
							String s=null;
							try {
								HttpTransportSE hts = new HttpTransportSE(URL,60000);
								hts.call(soap_action, envelope);
								SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
								s = response.toString();
								
							}
							catch (Exception e) {
								e.printStackTrace();
						    	s=("hata");
						    	
							}
							
							
							return s;
				}
		
				//GÖRSEL VERİSİNİ SUNUCUDAN ALIR
		public static String servisgetImage(String orgurl){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/getImage";
					// Whatever the server encodes in its reply reaches the caller as the string
					// form of the primitive; any decoding is done by the caller.
					final String method_name = "getImage";
					SoapObject request = new SoapObject(Namespace, method_name);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
		
		//SUNUCUDAKİ DAHA YENİ BÖLÜMLERİ GETİRİR
		public static String servisgetLastAnime(String orgurl, int id){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/getAnimeson";
					final String method_name = "getAnimeson";
					SoapObject request = new SoapObject(Namespace, method_name);
					// The int parameter id is sent under the wire name lastid, so the Java name
					// and the element name differ and only the element name matters to the
					// service.
					request.addProperty("lastid", id);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
		
		//KATEGORİ LİSTESİNİ SUNUCUDAN ALIR
				public static String servisGetKategori(String orgurl){
					
					final String Namespace =  "http://vendor.example/";
							final String URL = orgurl + "aniwadata.asmx";
							final String soap_action = "http://vendor.example/getKategori";
							final String method_name = "getKategori";
							// No parameters are sent; the reply is the single value getKategori
							// returns.
							SoapObject request = new SoapObject(Namespace, method_name);
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							
							String s=null;
							try {
								HttpTransportSE hts = new HttpTransportSE(URL,60000);
								hts.call(soap_action, envelope);
								SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
								s = response.toString();
								
							}
							catch (Exception e) {
								e.printStackTrace();
						    	s=("hata");
						    	
							}
							
							
							return s;
				}
			
		//KULLANICININ FAVORİLERİNİ GETİRİR
		public static String servisGetFavori(String orgurl, String email){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/getFavori";
					final String method_name = "getFavori";
					SoapObject request = new SoapObject(Namespace, method_name);
					// Favourites are looked up by the email alone; an email the server does not
					// know still yields whatever text it returns, not "hata".
					request.addProperty("email", email);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
		
		//SERİ AÇIKLAMASINI GETİRİR
		public static String servisSeriAcik(String orgurl, int id){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/getSeriAcik";
					final String method_name = "getSeriAcik";
					SoapObject request = new SoapObject(Namespace, method_name);
					// Sent under the element name id as an int value.
					request.addProperty("id", id);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
				
		//BÖLÜM GETİTME İSTEĞİ
		public static String servisBolumGetir(String orgurl, int seri, int kucuk, int buyuk){
			
			 final String Namespace = "http://vendor.example/";
			final String URL = orgurl + "aniwadata.asmx";
			 final String soap_action = "http://vendor.example/bolumgetirbk";
			 final String method_name = "bolumgetirbk";
			 SoapObject request = new SoapObject(Namespace, method_name);
			 // All three ints are forwarded as they are; no check compares kucuk with buyuk, so
			 // any ordering between them is left to the server.
			 request.addProperty("seri", seri);
			 request.addProperty("kucuk", kucuk);
			 request.addProperty("buyuk", buyuk);
			 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 
			 String s=null;
			 try {
				 HttpTransportSE hts = new HttpTransportSE(URL,60000);
				 hts.call(soap_action, envelope);
				 SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
				 s = response.toString();
						
				}
				catch (Exception e) {
					e.printStackTrace();
			    	s=("hata");
			    	
				}
				
				
				return s;
		}
		
		//FAVORİYE EKLEME KALDIRMA İSTİYORUZ
		public static String servissetFavori(String orgurl, int seri, String email, String show){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/setfavori";
					final String method_name = "setfavori";
					SoapObject request = new SoapObject(Namespace, method_name);
					// seri goes as an int while show goes as a string, so callers must pass show
					// in the textual form the service expects.
					request.addProperty("seri", seri);
					request.addProperty("email", email);
					request.addProperty("show", show);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
				
		//İZLEME DURUMUNU KAYDEDİYORUZ
		public static String servissetIzleme(String orgurl, int seri, String email, int durum, String show){
					
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/setizleme";
					final String method_name = "setizleme";
					SoapObject request = new SoapObject(Namespace, method_name);
					request.addProperty("seri", seri);
					request.addProperty("email", email);
					// durum is forwarded as an int with no range check; which values are valid is
					// decided by the server.
					request.addProperty("durum", durum);
					request.addProperty("show", show);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}		
		
		//İZLEME İNDİRME SAYFASINDA YAPILACAK VERİTABANI İŞLEMLERİ
		public static String servissetIzlInd(String orgurl, int seri, String email, int bolum, int type){
							
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/setizlind";
					final String method_name = "setizlind";
					SoapObject request = new SoapObject(Namespace, method_name);
					request.addProperty("seri", seri);
					request.addProperty("email", email);
					request.addProperty("bolum", bolum);
					// type is forwarded as an int with no range check; the server decides what
					// each value means for this one operation.
					request.addProperty("type", type);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
				}
		
		//KULLANICI İSMİNİ GİRMESİNİ SAĞLAR
		public static String servisSetUsername(String orgurl, String email, String username, String username2){
			
			final String Namespace =  "http://vendor.example/";
					final String URL = orgurl + "aniwadata.asmx";
					final String soap_action = "http://vendor.example/setprofil1";
					final String method_name = "setprofil1";
					SoapObject request = new SoapObject(Namespace, method_name);
					request.addProperty("email", email);
					request.addProperty("username", username);
					// username and username2 travel as two separate elements, so the service
					// receives both values unchanged.
					request.addProperty("username2",username2);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					String s=null;
					try {
						HttpTransportSE hts = new HttpTransportSE(URL,60000);
						hts.call(soap_action, envelope);
						SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
						s = response.toString();
						
					}
					catch (Exception e) {
						e.printStackTrace();
				    	s=("hata");
				    	
					}
					
					
					return s;
		}
				
		//KULLANICICI YORUM YAPABİLME İŞLEMİ
		public static String servisSetYorum(String orgurl, int seri, String email, String yorum){
					
			final String Namespace =  "http://vendor.example/";
			final String URL = orgurl + "aniwadata.asmx";
			final String soap_action = "http://vendor.example/setyorum";
			final String method_name = "setyorum";
			SoapObject request = new SoapObject(Namespace, method_name);
				request.addProperty("seri", seri);
				request.addProperty("email", email);
				// The comment text is written as an element value, and the XML serializer escapes
				// characters such as < and &, so the caller need not pre-encode it.
				request.addProperty("yorum", yorum);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
			
				String s=null;
				try {
					HttpTransportSE hts = new HttpTransportSE(URL,60000);
					hts.call(soap_action, envelope);
					SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
					s = response.toString();
						
				}
				catch (Exception e) {
					e.printStackTrace();
			    	s=("hata");
			    	
				}
					
					
				return s;
		}
				

		//YORUMLARI ÇEKMEK İÇİN İŞLEM
		public static String servisGetYorum(String orgurl, int seri){
					
			final String Namespace =  "http://vendor.example/";
			final String URL = orgurl + "aniwadata.asmx";
			// Both the action and the method name use the plural form getyorums, and they must
			// stay identical to the operation name on the server.
			final String soap_action = "http://vendor.example/getyorums";
			final String method_name = "getyorums";
			SoapObject request = new SoapObject(Namespace, method_name);
				request.addProperty("seri", seri);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
			
				String s=null;
				try {
					HttpTransportSE hts = new HttpTransportSE(URL,60000);
					hts.call(soap_action, envelope);
					SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
					s = response.toString();
						
				}
				catch (Exception e) {
					e.printStackTrace();
			    	s=("hata");
			    	
				}
					
					
				// Returns the reply text, or "hata" after any failure, like every other method
				// here.
				return s;
		}
				
	
}

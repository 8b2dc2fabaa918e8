-- Seed data of the replacement web service (stubs/server/stubserver/WebService.java), loaded into
-- a fresh in-memory H2 database at each start. MS columns are the rows' change timestamps (ms).

CREATE TABLE Role(RoleId INT PRIMARY KEY, RoleName VARCHAR(40));
INSERT INTO Role VALUES (1, 'Senior'), (2, 'Sales Rep');

-- the sales force: UnderId is the senior; PdaId the device each one registered
CREATE TABLE Salesman(Smid INT PRIMARY KEY, Smnm VARCHAR(60), Lvl INT, UnderId INT, UserId INT, Mobile VARCHAR(15),
  RoleId INT, UserName VARCHAR(30), Pwd VARCHAR(30), PdaId VARCHAR(30), ActiveYN VARCHAR(5), DSRAllowDays INT, MS BIGINT);
INSERT INTO Salesman VALUES
 (1, 'RAVI KUMAR', 1, NULL, 101, '9000000001', 1, 'ravi', 'ravi@123', '356938035643809', 'true', 3, 1500000000101),
 (2, 'AMIT SHAH', 2, 1, 102, '9000000002', 2, 'amit', 'amit@123', '356938035643810', 'true', 3, 1500000000102),
 (3, 'SUNIL VERMA', 2, 1, 103, '9000000003', 2, 'sunil', 'sunil@123', '356938035643811', 'true', 3, 1500000000103),
 (4, 'DEEPAK RAO', 3, 2, 104, '9000000004', 2, 'deepak', 'deepak@123', '356938035643812', 'false', 3, 1500000000104),
 (5, 'NEHA GUPTA', 3, 3, 105, '9000000005', 2, 'neha', 'neha@123', '356938035643813', 'true', 3, 1500000000105);

CREATE TABLE Segment(SegmentId INT PRIMARY KEY, SegmentName VARCHAR(40));
INSERT INTO Segment VALUES (1, 'BISCUITS'), (2, 'SNACKS'), (3, 'BEVERAGES');

CREATE TABLE ProductGroup(Id INT PRIMARY KEY, Nm VARCHAR(40), SegmentId INT, MS BIGINT);
INSERT INTO ProductGroup VALUES
 (11, 'Cream Biscuits', 1, 1500000001011), (12, 'Glucose Biscuits', 1, 1500000001012),
 (21, 'Namkeen', 2, 1500000001021), (22, 'Chips', 2, 1500000001022),
 (31, 'Juices', 3, 1500000001031);

CREATE TABLE Item(ItemId INT PRIMARY KEY, ItemName VARCHAR(60), Unit VARCHAR(10), StdPk VARCHAR(10), MRP DECIMAL(10,2),
  Weight DECIMAL(10,3), GroupId INT, MS BIGINT);
INSERT INTO Item VALUES
 (1101, 'Choco Cream 100g', 'PCS', '48', 20.00, 0.100, 11, 1500000002001),
 (1102, 'Orange Cream 100g', 'PCS', '48', 20.00, 0.100, 11, 1500000002002),
 (1201, 'Glucose Plus 200g', 'PCS', '36', 25.00, 0.200, 12, 1500000002003),
 (2101, 'Bhujia 400g', 'PCS', '24', 90.00, 0.400, 21, 1500000002004),
 (2102, 'Mixture 200g', 'PCS', '24', 45.00, 0.200, 21, 1500000002005),
 (2201, 'Salted Chips 50g', 'PCS', '60', 10.00, 0.050, 22, 1500000002006),
 (3101, 'Mango Juice 1L', 'BTL', '12', 99.00, 1.000, 31, 1500000002007);

CREATE TABLE Country(Cid INT PRIMARY KEY, NM VARCHAR(40), MS BIGINT);
INSERT INTO Country VALUES (1, 'INDIA', 1500000003001), (2, 'NEPAL', 1500000003002);
CREATE TABLE State(Sid INT PRIMARY KEY, NM VARCHAR(40), Rid INT, MS BIGINT);
INSERT INTO State VALUES (1, 'RAJASTHAN', 1, 1500000003101), (2, 'GUJARAT', 2, 1500000003102), (3, 'PUNJAB', 1, 1500000003103);
CREATE TABLE City(Cid INT PRIMARY KEY, NM VARCHAR(40), Did INT, SId INT, MS BIGINT);
INSERT INTO City VALUES (1, 'JAIPUR', 11, 1, 1500000003201), (2, 'AJMER', 12, 1, 1500000003202),
 (3, 'AHMEDABAD', 21, 2, 1500000003203), (4, 'LUDHIANA', 31, 3, 1500000003204);

-- distributors, each served by one salesman
CREATE TABLE Distributor(Pid INT PRIMARY KEY, Pnm VARCHAR(60), Add1 VARCHAR(60), Area VARCHAR(40), CityId INT, Pin VARCHAR(10),
  Email VARCHAR(40), Mobile VARCHAR(15), Phone VARCHAR(15), CreditLimit DECIMAL(12,2), CreditDays INT, Smid INT, MS BIGINT);
INSERT INTO Distributor VALUES
 (501, 'SHREE TRADERS', '12 MI Road', 'MI ROAD', 1, '302001', 'shree@example.com', '9100000501', '01412000501', 500000, 30, 2, 1500000004501),
 (502, 'GANESH AGENCIES', '4 Station Road', 'STATION ROAD', 2, '305001', 'ganesh@example.com', '9100000502', '01452000502', 300000, 21, 2, 1500000004502),
 (503, 'PATEL DISTRIBUTORS', '8 CG Road', 'NAVRANGPURA', 3, '380009', 'patel@example.com', '9100000503', '07922000503', 400000, 30, 3, 1500000004503),
 (504, 'SINGH & SONS', '22 Mall Road', 'MODEL TOWN', 4, '141002', 'singh@example.com', '9100000504', '01612000504', 250000, 15, 5, 1500000004504);

CREATE TABLE Division(DivisionCode VARCHAR(20) PRIMARY KEY);
INSERT INTO Division VALUES ('FOODS'), ('BEVERAGES');

-- the home menu of each role: page name (the screen), display name, rights
CREATE TABLE Menu(RoleId INT, PageId INT, PageName VARCHAR(60), DisplayName VARCHAR(60), ViewP VARCHAR(5), AddP VARCHAR(5),
  EditP VARCHAR(5), DeleteP VARCHAR(5), ParentId INT, LevelIdx INT, Idx INT, Icon VARCHAR(30), FormFilter VARCHAR(30));
INSERT INTO Menu VALUES
 (1, 1, 'Syncronization', 'Import Data', 'true', 'false', 'false', 'false', 0, 1, 1, 'ic_sync', ''),
 (2, 1, 'Syncronization', 'Import Data', 'true', 'false', 'false', 'false', 0, 1, 1, 'ic_sync', '');
